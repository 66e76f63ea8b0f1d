/*
 * Closes the settings screen on click, returning to the activity beneath it in the back stack.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

public class SettingsFinishClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsFinishClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
