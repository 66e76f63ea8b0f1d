/*
 * Handles a tap on a downloaded video. It builds the file's full path under the OfflineVideos
 * folder of external storage and keeps it on the activity as currentVideoPath. It then opens the
 * file in the built-in ExoPlayerActivity, or, when the "player_r" preference names a package, in
 * that app through a VIEW intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.DownloadsActivity;
import com.s9h.stariptv9.ExoPlayerActivity;

public class DownloadsItemClickListener implements AdapterView.OnItemClickListener {
    public final DownloadsActivity activity;

    public DownloadsItemClickListener(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The path is the storage dir plus "/OfflineVideos/" plus the record's "path" value, so a
        // record path of "clip.mp4" gives "<storage>/OfflineVideos/clip.mp4".
        activity.currentVideoPath = app.util.AppUtils.getExternalStorageDir().concat("/OfflineVideos/").concat(activity.records.get(position).get("path").toString());
        // No external player chosen: play the file with the built-in player
        if ((activity.playerPrefs.getString("player_r", "").equals("")) || (activity.playerPrefs.getString("player_r", "").equals("nativeplayer"))) {
            activity.offlineIntent.putExtra("video_url", activity.currentVideoPath);
            // The "offline" flag is passed as the string "true", not as a boolean.
            activity.offlineIntent.putExtra("offline", "true");
            activity.offlineIntent.putExtra("title", activity.records.get(position).get("name").toString());
            activity.offlineIntent.setClass(activity.getApplicationContext(), ExoPlayerActivity.class);
            activity.startActivity(activity.offlineIntent);
        } else {
            // startActivity throws when no installed app matches the package, and that lands in
            // the catch below as a message instead of a crash.
            try {
                activity.playerIntent.setAction(Intent.ACTION_VIEW);
                Uri offlineUri = Uri.parse(activity.currentVideoPath);
                activity.playerIntent.setDataAndType(offlineUri, "video/*");
                // setPackage limits the VIEW intent to the package stored in "player_r", so no
                // chooser appears.
                activity.playerIntent.setPackage(activity.playerPrefs.getString("player_r", ""));
                activity.startActivity(activity.playerIntent);
            } catch (Exception e) {
                app.util.AppUtils.showMessage(activity.getApplicationContext(), "invalid operation or external player not installed");
            }
        }
    }
}
