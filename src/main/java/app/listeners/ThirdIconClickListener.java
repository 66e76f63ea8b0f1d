package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

/**
 * Starts SettingsActivity using the activity's reusable intent field i.
 */
public class ThirdIconClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ThirdIconClickListener(SettingsActivity ref) {
        activity = ref;
    }

    @Override
    public void onClick(View view) {

        // The target is SettingsActivity, the same class as the hosting activity, so a new
        // instance opens.
        activity.i.setClass(activity.getApplicationContext(), SettingsActivity.class);
        activity.startActivity(activity.i);
    }
}
