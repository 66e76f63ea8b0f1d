/*
 * Opens the speed-test screen from settings using the settings activity's shared intent field.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SettingsActivity;
import com.s9h.stariptv9.SpeedTestActivity;

public class SettingsSpeedTestListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsSpeedTestListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The existing intent is retargeted rather than recreated, so any extras already on it are
        // passed to SpeedTestActivity.
        activity.i.setClass(activity.getApplicationContext(), SpeedTestActivity.class);
        activity.startActivity(activity.i);
    }
}
