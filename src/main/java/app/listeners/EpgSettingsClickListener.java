/*
 * Opens the settings screen from the EPG screen on click.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.SettingsActivity;

public class EpgSettingsClickListener implements View.OnClickListener {
    public final EpgActivity activity;

    public EpgSettingsClickListener(EpgActivity epgActivity) {
        this.activity = epgActivity;
    }

    @Override
    public void onClick(View view) {
        // Reuses the activity's shared intent, so setClass retargets it and any extras already on
        // it travel to SettingsActivity too.
        this.activity.intent.setClass(this.activity.getApplicationContext(), SettingsActivity.class);
        this.activity.startActivity(this.activity.intent);
    }
}
