package app.listeners;

import android.view.View;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.SwitchUserActivity;

public class MainMenuSwitchUserClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public MainMenuSwitchUserClickListener(MainMenuActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        try {
            activity.loginIntent.setClass(activity.getApplicationContext(), SwitchUserActivity.class);
            activity.startActivity(activity.loginIntent);
        } catch (Exception e) {

        }
    }
}
