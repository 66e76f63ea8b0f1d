package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.SwitchUserActivity;

/**
 * Opens the login screen with the activity's loginIntent, so switching user goes back through
 * login.
 */
public class SwitchUserLoginListener implements View.OnClickListener {

    public final SwitchUserActivity activity;

    public SwitchUserLoginListener(SwitchUserActivity ref) {
        activity = ref;
    }

    @Override
    public void onClick(View view) {
        // Any extras loginIntent already holds are passed along to LoginActivity.
        activity.loginIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(activity.loginIntent);
    }

}
