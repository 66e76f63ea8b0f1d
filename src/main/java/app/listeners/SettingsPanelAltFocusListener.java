/*
 * Focus listener that restyles the settings screen's linear42 through
 * AppUtils.applyShapeBackground. Gaining focus passes 3 and -1, and losing it passes 0 and -5317,
 * with the fill unchanged.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

public class SettingsPanelAltFocusListener implements View.OnFocusChangeListener {

    public final SettingsActivity activity;

    public SettingsPanelAltFocusListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if ((hasFocus)) {
            // Only the seventh and ninth arguments differ between the two branches.
            app.util.AppUtils.applyShapeBackground(activity.linear42, 0, 0, 0, 0, Color.parseColor("#75000000"), 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(activity.linear42, 0, 0, 0, 0, Color.parseColor("#75000000"), 0, -1, -5317);

        }
    }
}
