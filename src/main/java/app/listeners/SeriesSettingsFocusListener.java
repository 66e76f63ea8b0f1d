/*
 * Gives the series screen's settings image a 3-pixel border while the watched view has focus and
 * drops the border on focus loss. Each change builds a fresh ripple background, and its ripple
 * colour also changes.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesSettingsFocusListener implements View.OnFocusChangeListener {
    public final SeriesActivity activity;

    public SeriesSettingsFocusListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(activity.settingsImage, 0, 0, 0, 0, 0, 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(activity.settingsImage, 0, 0, 0, 0, 0, 0, -1, -5317);

        }
    }
}
