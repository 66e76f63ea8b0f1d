/*
 * Opens VodActivity through the main menu's shared loginIntent, passing along whatever extras that
 * intent already holds.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.VodActivity;

public class MainMenuVodClickListener implements View.OnClickListener {
    public final MainMenuActivity activity;
    public MainMenuVodClickListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onClick(View view) {
        // Retargeting the shared intent overrides any earlier destination set on it.
        activity.loginIntent.setClass(activity.getApplicationContext(), VodActivity.class);
        activity.startActivity(activity.loginIntent);
    }
}
