/*
 * Handles a tap on a favourite channel in the guide screen by requesting that channel's programme
 * table and showing the loading view in place of the guide list.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.EpgActivity;

public class EpgFavouriteClickListener implements AdapterView.OnItemClickListener {

    public final EpgActivity activity;

    public EpgFavouriteClickListener(EpgActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long j) {
        // Gson reads stream_id as a number, so replace(".0", "") turns "12.0" into "12". Server,
        // username and password come from infoPrefs. The "g" tag is handed back to
        // simpleDataCallback with the reply.
        activity.simpleDataRequest.startRequest("GET", activity.infoPrefs.getString("server_url", "") + "/player_api.php?action=get_simple_data_table&username=" + activity.infoPrefs.getString("username", "") + "&" + "password=" + activity.infoPrefs.getString("password", "") + "&stream_id=" + activity.favourites.get(index).get("stream_id").toString().replace(".0", ""), "g", activity.simpleDataCallback);
        // builds the live stream URL; the result is not used
        activity.infoPrefs.getString("server_url", "").concat("/live/")
                .concat(activity.infoPrefs.getString("password", "")
                .concat("/"
                .concat(activity.infoPrefs.getString("username", "")
                .concat("/".concat(activity.favourites.get(index).get("stream_id").toString().replace(".0", "").concat(".ts"))))));
        // The guide list stays hidden behind the loading view while the request runs.
        activity.epgLoadingLayout.setVisibility(View.VISIBLE);
        activity.epgList.setVisibility(View.GONE);
    }
}
