/*
 * Opens EpgActivity by retargeting the activity's shared loginIntent, so any extras already on
 * that intent are passed along; a launch failure is caught and reported with a generic message.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.MainMenuActivity;

public class MainMenuEpgClickListener implements View.OnClickListener {
    public final MainMenuActivity activity;

    public MainMenuEpgClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // open the EPG screen
        try {
            activity.loginIntent.setClass(activity.getBaseContext(), EpgActivity.class);
            activity.startActivity(activity.loginIntent);
        } catch (Exception e) {
            app.util.AppUtils.showMessage(activity.getApplicationContext(), "an error occured");
        }
    }

}
