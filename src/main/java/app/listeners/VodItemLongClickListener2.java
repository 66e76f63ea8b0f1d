/*
 * On a long press, adds the VOD item to the favourites JSON under "fv" without opening it. It
 * builds an entry with the same keys and "unique" account tag the details screen uses. A duplicate
 * is refused with a message; otherwise the entry is appended, committed, and the device vibrates.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import com.s9h.stariptv9.VodActivity;

import java.util.HashMap;

public class VodItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    public final VodActivity activity;

    public VodItemLongClickListener2(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.extras = new HashMap<>();
        activity.extras.put("name", activity.vodStreams.get(position).get("name").toString());
        activity.extras.put("stream_icon", activity.vodStreams.get(position).get("stream_icon").toString());
        activity.extras.put("stream_id", activity.vodStreams.get(position).get("stream_id").toString());
        activity.extras.put("container_extension", activity.vodStreams.get(position).get("container_extension").toString());
        // The account tag is username plus server_url, the same form the details screen builds, so
        // duplicate checks work across both screens.
        activity.extras.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));
        if (app.util.AppUtils.isFavourite(activity.savePrefs.getString("fv", ""), activity.vodStreams.get(position).get("name").toString(), activity.extras.get("unique").toString())) {
            app.util.AppUtils.showMessage(activity.getApplicationContext(), "duplicate entry.");
        } else {
            // the saved list: the details screen or the favourites view may have changed it since
            activity.favorites = app.util.AppUtils.readList(activity.savePrefs.getString("fv", ""));
            // The new entry is appended at the end of the freshly read list.
            activity.favorites.add(activity.extras);
            SharedPreferences.Editor favouritesEditor = activity.savePrefs.edit();
            favouritesEditor.putString("fv", new Gson().toJson(activity.favorites)).commit();
            // A 100 ms vibration is the only confirmation of a successful add; no message is
            // shown.
            activity.vibrator.vibrate(100);
        }
        // Returning true consumes the long press, so the item click does not also fire and open
        // the details screen.
        return true;
    }
}
