/*
 * Opens the downloads screen from the main menu through the activity's shared loginIntent.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.DownloadsActivity;
import com.s9h.stariptv9.MainMenuActivity;

public class MainMenuDownloadsListener implements View.OnClickListener {
    public final MainMenuActivity activity;

    public MainMenuDownloadsListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The shared intent is retargeted rather than rebuilt, so extras set on it earlier by the
        // menu go to DownloadsActivity too.
        activity.loginIntent.setClass(activity.getApplicationContext(), DownloadsActivity.class);
        activity.startActivity(activity.loginIntent);
    }
}
