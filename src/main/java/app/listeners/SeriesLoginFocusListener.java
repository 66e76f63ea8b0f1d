/*
 * Restyles the series screen's login image on focus changes with a zero fill and -1 for the last
 * two arguments in both states. Only the sixth argument changes, 3 with focus and 0 without.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesLoginFocusListener implements View.OnFocusChangeListener {
    public final SeriesActivity activity;

    public SeriesLoginFocusListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(activity.loginImage, 0, 0, 0, 0, 0, 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(activity.loginImage, 0, 0, 0, 0, 0, 0, -1, -1);

        }
    }
}
