/*
 * Restyles settings row linear23 on focus changes with the "#75000000" fill. The sixth argument is
 * 3 with focus and 0 without; the last is -1 with focus and -5317 without.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.SettingsActivity;

public class LanguagesRowFocusListener implements View.OnFocusChangeListener {
    public final SettingsActivity activity;

    public LanguagesRowFocusListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppUtils.applyShapeBackground(this.activity.linear23, 0, 0, 0, 0, Color.parseColor("#75000000"), hasFocus ? 3 : 0, -1, hasFocus ? -1 : -5317);
    }
}
