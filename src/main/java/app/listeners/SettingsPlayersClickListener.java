package app.listeners;

import android.view.View;

import com.s9h.stariptv9.PlayersActivity;
import com.s9h.stariptv9.SettingsActivity;

public class SettingsPlayersClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsPlayersClickListener(SettingsActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.i.setClass(activity.getApplicationContext(), PlayersActivity.class);
        activity.startActivity(activity.i);
    }
}
