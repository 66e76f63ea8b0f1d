/*
 * Opens LoginActivity from settings by retargeting the activity's shared intent i, which the
 * parental dialog listener also uses for ParentalControlActivity.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.SettingsActivity;

public class SettingsLoginClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public SettingsLoginClickListener(SettingsActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public void onClick(View view) {
        activity.i.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(activity.i);
    }
}
