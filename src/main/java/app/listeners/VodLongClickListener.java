/*
 * Saves a long-pressed VOD stream from activity.vodStreams into the activity's favourites list
 * unless the saved "fv" favourites hold its exact name for this account. A new activity.extras map is
 * filled through IntentExtras.copyEntry calls and tagged with a "unique" value. Only then is it appended to
 * activity.favorites and written back under "fv". The same listener runs for every item, so
 * activity.extras is replaced on each long press.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.util.IntentExtras;
import com.google.gson.Gson;

import com.s9h.stariptv9.VodActivity;

import java.util.HashMap;

public class VodLongClickListener implements AdapterView.OnItemLongClickListener {
    public final VodActivity activity;

    public VodLongClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // here is our VOD long click listener, it adds the streams to favorites
        activity.extras = new HashMap<>();
        // Each IntentExtras.copyEntry call pairs a key of the pressed stream's map with the same key name for
        // activity.extras; position indexes vodStreams, so that list must be the one behind the
        // adapter.
        IntentExtras.copyEntry(activity.vodStreams.get(position), "name", activity.extras, "name");
        IntentExtras.copyEntry(activity.vodStreams.get(position), "stream_icon", activity.extras, "stream_icon");
        IntentExtras.copyEntry(activity.vodStreams.get(position), "stream_id", activity.extras, "stream_id");
        IntentExtras.copyEntry(activity.vodStreams.get(position), "container_extension", activity.extras, "container_extension");
        HashMap<String, Object> hashMap = activity.extras;
        // The "unique" value joins the username from the launching intent with the stored
        // server_url, with no separator; username "user1" and server_url "S" give "user1S".
        hashMap.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));
        // The duplicate test matches the exact name among this account's saved favourites, so
        // "Heat" is added when only "Heatwave" is stored.
        if (!app.util.AppUtils.isFavourite(activity.savePrefs.getString("fv", ""), activity.vodStreams.get(position).get("name").toString(), hashMap.get("unique").toString())) {
            // the saved list: the details screen or the favourites view may have changed it since
            activity.favorites = app.util.AppUtils.readList(activity.savePrefs.getString("fv", ""));
            activity.favorites.add(activity.extras);
            SharedPreferences.Editor edit = activity.savePrefs.edit();
            IntentExtras.putJsonList(new Gson(), activity.favorites, edit, "fv");
            app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.vodStreams.get(position).get("name").toString().concat(" added successfully to favourite menu"));
            activity.vibrator.vibrate(100L);
        } else {
            app.util.AppUtils.showMessage(activity.getApplicationContext(), "duplicate entry. it is already exist in favourite menu");
        }
        activity.vibrator.vibrate(100L);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
