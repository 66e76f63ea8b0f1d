/*
 * Item-click handler for PlayersActivity's list. It stores the chosen entry's "package" under
 * activity.playerKey in playerPrefs, shows a message naming it as the default for
 * activity.streamType, and rebinds a fresh PlayerAdapter so the rows reflect the choice.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.PlayersActivity;

public class PlayerItemClickListener implements AdapterView.OnItemClickListener {

  public final PlayersActivity activity;

  public PlayerItemClickListener(PlayersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes activity.players directly, so the list rows must be in the same order as
    // players. commit() persists the choice before the adapter is rebuilt.
    activity.playerPrefs.edit().putString(activity.playerKey, activity.players.get(position).get("package").toString()).commit();
    app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.players.get(position).get("name").toString().concat(" is now the deafult player for ").concat(activity.streamType));
    activity.playerList.setAdapter(activity.new PlayerAdapter(activity.players));
  }
}
