package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LanguagesActivity;
import com.s9h.stariptv9.SettingsActivity;

public class SettingsLanguagesClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsLanguagesClickListener(SettingsActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.i.setClass(activity.getApplicationContext(), LanguagesActivity.class);
        activity.startActivity(activity.i);
    }
}
