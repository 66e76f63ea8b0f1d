/*
 * Click handler on the series info screen that shows an "updated" message and opens LoginActivity
 * through the activity's reused launchIntent. Unlike the live screen's version, it has no player
 * to pause.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoLogoutListener implements View.OnClickListener {
    public final SeriesinfoActivity activity;

    public SeriesinfoLogoutListener(SeriesinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        app.util.AppUtils.showMessage(activity.getApplicationContext(), "User content has been updated.");
        activity.launchIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(activity.launchIntent);
    }

}
