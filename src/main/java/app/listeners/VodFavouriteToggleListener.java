/*
 * Toggles the current VOD item in the favourites JSON stored under "fv". It builds an entry from
 * the intent's extras and tags it "unique" with username plus server_url, so lists for different
 * accounts stay apart. It then removes the matching entries or appends the new one, commits the
 * list and flips the button label to match.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.AppUtils;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.VodInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VodFavouriteToggleListener implements View.OnClickListener {
    public final VodInfoActivity activity;

    public VodFavouriteToggleListener(VodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.infoMap = new HashMap<>();
        activity.infoMap.put("name", activity.getIntent().getStringExtra("name"));
        activity.infoMap.put("stream_icon", activity.getIntent().getStringExtra("vod_cover"));
        activity.infoMap.put("stream_id", activity.getIntent().getStringExtra("vod_id"));
        activity.infoMap.put("container_extension", activity.getIntent().getStringExtra("extension"));
        // A username of "ann" with server_url "srv1" gives the unique tag "annsrv1".
        activity.infoMap.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));
        // The list is re-read from preferences on each click, so changes saved by other screens
        // are seen.
        activity.favourites = (new Gson()).fromJson(activity.savePrefs.getString("fv", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        if (AppUtils.isFavourite(activity.savePrefs.getString("fv", ""), activity.getIntent().getStringExtra("name"), activity.infoMap.get("unique").toString())) {
            // Already a favourite: walk the list backwards and drop every entry with this name for this account
            activity.favouriteIndex = (double)(activity.favourites.size() - 1);
            activity.favouriteCount = (double)activity.favourites.size();
            // favouriteCount is fixed before any removal, and the index steps down from the end. A
            // removal therefore only shifts entries that were already checked.
            for(int index = 0; index < activity.favouriteCount; index++) {
                // Both the name and the account tag must match, so the same title saved under
                // another account stays.
                if (activity.favourites.get((int)activity.favouriteIndex).get("name").toString().equals(activity.getIntent().getStringExtra("name")) && activity.infoMap.get("unique").equals(activity.favourites.get((int)activity.favouriteIndex).get("unique"))) {
                    activity.favourites.remove((int)activity.favouriteIndex);
                }
                activity.favouriteIndex--;
            }
            SharedPreferences.Editor savePreferences = activity.savePrefs.edit();
            // The whole list is re-serialised and committed synchronously.
            savePreferences.putString("fv", new Gson().toJson(activity.favourites)).commit();
            // The label now offers adding, since the item is no longer a favourite.
            activity.favouriteButton.setText(activity.getString(R.string.add_to_favourite));
        } else {
            // The new entry goes at the end of the list.
            activity.favourites.add(activity.infoMap);
            SharedPreferences.Editor savePreferences = activity.savePrefs.edit();
            savePreferences.putString("fv", new Gson().toJson(activity.favourites)).commit();
            // The label now offers removal, matching the new saved state.
            activity.favouriteButton.setText(activity.getString(R.string.remove_from_favourite));
        }
    }
}
