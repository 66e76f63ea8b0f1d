/*
 * Switches the background shape of the settings screen's imageview17 between its focused and
 * unfocused styles as focus changes.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.s9h.stariptv9.SettingsActivity;

public class SettingsFocusListener4 implements View.OnFocusChangeListener {

    public final SettingsActivity activity;

    public SettingsFocusListener4(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }  
    @Override 
    public void onFocusChange(View view, boolean hasFocus) {
        ImageView secondIcon = this.activity.imageview17;
        // Restyles imageview17 whatever view reported the focus change; only the sixth and last
        // arguments differ between the two states.
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(secondIcon, 0, 0, 0, 0, 0, 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(secondIcon, 0, 0, 0, 0, 0, 0, -1, -5317);
        }  
    }
}
