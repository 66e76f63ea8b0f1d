/*
 * Shows a 3-pixel border on the series-info screen's preferences icon while the watched view is
 * focused and removes it otherwise, building a new ripple background on every change.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoFocusListener implements View.OnFocusChangeListener {

    public final SeriesinfoActivity activity;

    public SeriesinfoFocusListener(SeriesinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppUtils.applyShapeBackground(activity.preferencesIcon, 0, 0, 0, 0, 0, hasFocus ? 3 : 0, -1, -1);
    }
}
