/*
 * When fired, opens the main menu on the UI thread. It passes along the saved server URL, username
 * and password from the info preferences, plus a "back" extra of "false", using the activity's
 * shared intent.
 */
package app.listeners;

import com.s9h.stariptv9.MainActivity;
import com.s9h.stariptv9.MainMenuActivity;

import java.util.TimerTask;

public class MainTimerTask extends TimerTask {

    public final MainActivity activity;

    public MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's own thread, so the intent work and the activity
        // launch are posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.intent.putExtra("server_url", activity.infoPrefs.getString("server_url", ""));
                activity.intent.putExtra("username", activity.infoPrefs.getString("username", ""));
                activity.intent.putExtra("password", activity.infoPrefs.getString("password", ""));
                activity.intent.putExtra("back", "false");
                activity.intent.setClass(activity.getApplicationContext(), MainMenuActivity.class);
                activity.startActivity(activity.intent);
            }
        });
    }
}
