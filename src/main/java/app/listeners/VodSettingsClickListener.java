package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SettingsActivity;
import com.s9h.stariptv9.VodActivity;

public class VodSettingsClickListener implements View.OnClickListener {

    public final VodActivity activity;

    public VodSettingsClickListener(VodActivity a) {
        activity =  a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.returnIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
        activity.startActivity(activity.returnIntent);
    }
}
