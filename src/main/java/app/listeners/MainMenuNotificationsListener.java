/*
 * Opens NotificationsActivity from the main menu on click. It reuses the activity's loginIntent,
 * so any extras already put on that intent travel along.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.NotificationsActivity;

public class MainMenuNotificationsListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public MainMenuNotificationsListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loginIntent.setClass(activity.getApplicationContext(), NotificationsActivity.class);
        activity.startActivity(activity.loginIntent);
    }

}
