/*
 * Opens VodInfoActivity for the tapped VOD item. It passes the account credentials from this
 * screen's own intent and the item's stream_id, stream_icon, name and container_extension as
 * string extras. These are the extra names (vod_id, vod_cover, name, extension, username) that the
 * details screen's favourite toggle reads.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.VodActivity;
import com.s9h.stariptv9.VodInfoActivity;

public class VodItemClickListener2 implements AdapterView.OnItemClickListener {
    public final VodActivity activity;

    public VodItemClickListener2(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // playIntent is reused on every tap, and each putExtra overwrites the previous item's
        // value under the same key.
        activity.playIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
        activity.playIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
        activity.playIntent.putExtra("vod_id", activity.vodStreams.get(position).get("stream_id").toString());
        activity.playIntent.putExtra("vod_cover", activity.vodStreams.get(position).get("stream_icon").toString());
        activity.playIntent.putExtra("name", activity.vodStreams.get(position).get("name").toString());
        activity.playIntent.putExtra("extension", activity.vodStreams.get(position).get("container_extension").toString());
        // The class is set after the extras, and the same intent object is started each time.
        activity.playIntent.setClass(activity.getApplicationContext(), VodInfoActivity.class);
        activity.startActivity(activity.playIntent);
    }
}
