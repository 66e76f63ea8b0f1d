/*
 * Handles a tap on a channel in the guide's channel list by asking the server for that channel's
 * programme table and swapping the guide list for the loading view.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.EpgActivity;

public class EpgItemClickListener implements AdapterView.OnItemClickListener {

    public final EpgActivity activity;

    public EpgItemClickListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.channels, so the list must be bound to that same filtered
        // list; the ".0" strip turns a Gson double such as 7.0 into 7.
        activity.simpleDataRequest.startRequest("GET", activity.infoPrefs.getString("server_url", "") + "/player_api.php?action=get_simple_data_table&username=" + activity.infoPrefs.getString("username", "") + "&password=" + activity.infoPrefs.getString("password", "") + "&stream_id=" + activity.channels.get(position).get("stream_id").toString().replace(".0", ""), "g", activity.simpleDataCallback);
        activity.epgLoadingLayout.setVisibility(View.VISIBLE);
        activity.epgList.setVisibility(View.GONE);
    }
}
