/*
 * Switches the players screen to its VOD mode. It gives the VOD tab view a dark grey background
 * and the other tabs black, sets the player key and stream type, and rebinds the list with a new
 * adapter over the same players.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.PlayersActivity;

public class PlayersTabClickListener2 implements View.OnClickListener {

    public final PlayersActivity activity;

    public PlayersTabClickListener2(PlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.vodTab.setBackgroundColor(0xFF212121);
        activity.seriesTab.setBackgroundColor(0xFF000000);
        activity.liveTab.setBackgroundColor(0xFF000000);
        activity.recordTab.setBackgroundColor(0xFF000000);

        activity.playerKey = "player_v";
        activity.streamType = "vods";
        activity.playerList.setAdapter(activity.new PlayersAdapter(activity.players));
    }
}
