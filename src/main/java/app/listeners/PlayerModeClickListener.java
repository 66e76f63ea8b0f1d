/*
 * On click, switches the players screen to the records tab. It highlights the records tab in dark
 * grey and paints the other tabs black, sets playerKey to "player_r" and streamType to "records",
 * then installs a fresh PlayerListAdapter built over the activity's players list.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.PlayersActivity;

public class PlayerModeClickListener implements View.OnClickListener {
    public final PlayersActivity activity;

    public PlayerModeClickListener(PlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.seriesTab.setBackgroundColor(0xFF000000);
        activity.vodTab.setBackgroundColor(0xFF000000);
        activity.liveTab.setBackgroundColor(0xFF000000);
        activity.liveTab.setBackgroundColor(0xFF000000);
        activity.recordTab.setBackgroundColor(0xFF212121);
        activity.playerKey = "player_r";
        activity.streamType = "records";
        activity.playerList.setAdapter(activity.new PlayerListAdapter(activity.players));
    }
}
