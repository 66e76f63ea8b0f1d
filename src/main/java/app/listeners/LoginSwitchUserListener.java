/*
 * Opens the switch-user screen from the login screen by reusing the login activity's shared intent
 * instead of creating a new one.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.SwitchUserActivity;

public class LoginSwitchUserListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSwitchUserListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the target class is changed, so any extras already placed on loginIntent go to
        // SwitchUserActivity unchanged.
        activity.loginIntent.setClass(activity.getApplicationContext(), SwitchUserActivity.class);
        activity.startActivity(activity.loginIntent);
    }
}
