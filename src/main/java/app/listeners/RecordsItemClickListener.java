package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

import com.s9h.stariptv9.ExoPlayerActivity;
import com.s9h.stariptv9.RecordsActivity;

public class RecordsItemClickListener implements AdapterView.OnItemClickListener {
    public final RecordsActivity activity;

    public RecordsItemClickListener(RecordsActivity recordsActivity) {
        this.activity = recordsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // For a record named "news.ts" the path ends in the fixed folder followed by
            // "/news.ts".
            this.activity.currentVideoPath = AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV/").concat(this.activity.records.get(position).get("name").toString());
            // An unset preference is treated the same as choosing the built-in player.
            if (this.activity.playerPrefs.getString("player_r", "").equals("") || this.activity.playerPrefs.getString("player_r", "").equals("nativeplayer")) {
                this.activity.exoPlayerIntent.putExtra("video_url", this.activity.currentVideoPath);
                // offline is passed as the string "true", not a boolean extra.
                this.activity.exoPlayerIntent.putExtra("offline", "true");
                this.activity.exoPlayerIntent.putExtra("title", this.activity.records.get(position).get("name").toString());
                this.activity.exoPlayerIntent.setClass(this.activity.getApplicationContext(), ExoPlayerActivity.class);
                this.activity.startActivity(this.activity.exoPlayerIntent);
            } else {
                try {
                    this.activity.playIntent.setAction(Intent.ACTION_VIEW);
                    Uri parse = Uri.parse(this.activity.currentVideoPath);
                    this.activity.playIntent.setDataAndType(parse, "video/*");
                    // setPackage limits the intent to the chosen app; if that app is missing,
                    // startActivity throws and the catch below shows the message.
                    this.activity.playIntent.setPackage(this.activity.playerPrefs.getString("player_r", ""));
                    this.activity.startActivity(this.activity.playIntent);
                } catch (Exception e) {
                    // Any exception from building or starting the intent ends here, with no retry.
                    AppUtils.showMessage(this.activity.getApplicationContext(), "invalid operation or external player not installed");
                }
            }
    }
}
