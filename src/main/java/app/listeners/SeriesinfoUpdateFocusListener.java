/*
 * Toggles a 3-pixel border round the series-info screen's update icon as the watched view gains or
 * loses focus. Each change replaces the icon's background with a new square ripple drawable.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoUpdateFocusListener implements View.OnFocusChangeListener {
    public final SeriesinfoActivity activity;

    public SeriesinfoUpdateFocusListener(SeriesinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The seventh argument is the border width, and it is the only value that differs from
            // the branch below.
            AppUtils.applyShapeBackground(
                    activity.updateIcon,
                    0,
                    0,
                    0,
                    0,
                    0,
                    3,
                    -1,
                    -1);
        } else {
            // Width 0 removes the border while the ripple and fill stay unchanged.
            AppUtils.applyShapeBackground(
                    activity.updateIcon,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    -1,
                    -1);
        }
    }
}
