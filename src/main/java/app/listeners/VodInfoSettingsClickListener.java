/*
 * Opens the settings screen from the VOD info screen by pointing the activity's existing
 * playIntent at it. Any extras already on that intent are carried along to settings.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SettingsActivity;
import com.s9h.stariptv9.VodInfoActivity;

public class VodInfoSettingsClickListener implements View.OnClickListener {

    public final VodInfoActivity activity;

    public VodInfoSettingsClickListener(VodInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.playIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
        activity.startActivity(activity.playIntent);
    }
}
