/*
 * Click handler on the live screen that pauses playback, shows an "updated" message and opens the
 * login screen through the activity's reused screenIntent.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.LoginActivity;

public class LiveLogoutListener implements View.OnClickListener {
    public final LiveActivity activity;

    public LiveLogoutListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pausing first keeps the stream from continuing to play behind the login screen.
        activity.player.setPlayWhenReady(false);
        app.util.AppUtils.showMessage(activity.getApplicationContext(), "User content is updated.");
        activity.screenIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(activity.screenIntent);
    }
}
