/*
 * A TimerTask whose run moves to the UI thread and sends the user to LoginActivity. It reuses the
 * activity's own intent, adding back="false" before retargeting it.
 */
package app.listeners;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.MainActivity;

import java.util.TimerTask;

public class LogoutTimerTask extends TimerTask {
    public final MainActivity activity;

    public LogoutTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer tasks run on a background thread, and starting an activity belongs on the main
        // thread, hence runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.intent.putExtra("back", "false");
                activity.intent.setClass(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(activity.intent);
            }
        });
    }
}
