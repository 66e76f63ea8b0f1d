/*
 * Opens the tapped episode of activity.episodes. The episode URL is built as
 * server_url/series/username/password/id.extension; an id of "57.0" with extension "mkv" ends in
 * "/57.mkv". The URL goes either to the external player package chosen in "player_s" or to
 * ExoPlayerActivity with the URL and title as extras.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.ExoPlayerActivity;
import com.s9h.stariptv9.R;
import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoItemClickListener implements AdapterView.OnItemClickListener {
    public final SeriesinfoActivity activity;

    public SeriesinfoItemClickListener(SeriesinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.pendingUrl = activity.infoPrefs.getString("server_url", "").concat("/series/").concat(activity.infoPrefs.getString("username", "").concat("/").concat(activity.infoPrefs.getString("password", "").concat("/").concat(activity.episodes.get((int) position).get("id").toString().replace(".0", "").concat(".".concat(activity.episodes.get((int) position).get("container_extension").toString())))));
        // episodeUrl is built from exactly the same parts as pendingUrl, so the two always hold
        // the same string.
        activity.episodeUrl = activity.infoPrefs.getString("server_url", "").concat("/series/").concat(activity.infoPrefs.getString("username", "").concat("/").concat(activity.infoPrefs.getString("password", "").concat("/").concat(activity.episodes.get((int) position).get("id").toString().replace(".0", "").concat(".".concat(activity.episodes.get((int) position).get("container_extension").toString())))));
        // An empty "player_s" or the value "nativeplayer" selects the built-in player; any other
        // value is treated as a package name.
        if (!activity.playerTypePrefs.getString("player_s", "").equals("") && !activity.playerTypePrefs.getString("player_s", "").equals("nativeplayer")) {
            try {
                activity.pendingIntent.setAction(Intent.ACTION_VIEW);
                activity.pendingIntent.setData(Uri.parse(activity.pendingUrl));
                activity.pendingIntent.setPackage(activity.playerTypePrefs.getString("player_s", ""));
                activity.startActivity(activity.pendingIntent);
            } catch (Exception e) {
                // Reached when startActivity throws, for example when no activity in that package
                // handles the view intent.
                app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.invalid_player));
            }

        } else {
            // play the episode in the built-in player
            activity.launchIntent.putExtra("video_url", activity.pendingUrl);
            activity.launchIntent.putExtra("title", activity.episodes.get((int) position).get("title").toString());
            // "offline" is passed as the string "false", not a boolean extra.
            activity.launchIntent.putExtra("offline", "false");
            activity.launchIntent.setClass(activity.getApplicationContext(), ExoPlayerActivity.class);
            activity.startActivity(activity.launchIntent);
        }
    }

}
