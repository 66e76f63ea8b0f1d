/*
 * Opens SeriesActivity by retargeting the main menu's shared loginIntent, so any extras already on
 * that intent travel with it.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.SeriesActivity;

public class MainMenuSeriesClickListener implements View.OnClickListener {
    public final MainMenuActivity activity;
    public MainMenuSeriesClickListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onClick(View view) {
        // setClass replaces whatever screen this shared intent pointed at before.
        activity.loginIntent.setClass(activity.getApplicationContext(), SeriesActivity.class);
        activity.startActivity(activity.loginIntent);
    }
}
