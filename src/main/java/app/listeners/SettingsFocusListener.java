/*
 * Focus listener that restyles the settings screen's linear24 container through
 * AppUtils.applyShapeBackground whenever the watched view gains or loses focus. Both states use
 * the fill "#75000000", which Color.parseColor reads as black with alpha 0x75. They differ only in
 * the seventh argument, 3 when focused and 0 when not, and in the last, -1 versus -5317.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

public class SettingsFocusListener implements View.OnFocusChangeListener {
    public final SettingsActivity settingsActivity;

    public SettingsFocusListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(
                    this.settingsActivity.linear24,
                    0,
                    0,
                    0,
                    0,
                    Color.parseColor("#75000000"),
                    3,
                    0xffffffff,
                    -1
            );
        } else {
            app.util.AppUtils.applyShapeBackground(
                    this.settingsActivity.linear24,
                    0,
                    0,
                    0,
                    0,
                    Color.parseColor("#75000000"),
                    0,
                    0xffffffff,
                    -5317
            );
        }
    }
}
