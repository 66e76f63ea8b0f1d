/*
 * Switches the players screen to the series tab. It highlights that tab, blacks out the other
 * three, records the series key and stream type on the activity, and rebuilds the player list
 * adapter from the same players list.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.PlayersActivity;

public class PlayersTabClickListener implements View.OnClickListener {
    public final PlayersActivity activity;

    public PlayersTabClickListener(PlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.seriesTab.setBackgroundColor(0xFF212121);
        activity.liveTab.setBackgroundColor(0xFF000000);
        activity.vodTab.setBackgroundColor(0xFF000000);
        activity.recordTab.setBackgroundColor(0xFF000000);
        // These two fields are the state the other tabs also set; whatever reads them later sees
        // the series values.
        activity.playerKey = "player_s";
        activity.streamType = "series";
        activity.playerList.setAdapter(activity.new PlayersAdapter(activity.players));
    }
}
