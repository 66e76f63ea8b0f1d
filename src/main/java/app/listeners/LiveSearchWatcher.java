/*
 * Narrows the live channel list to names containing the typed text. Each change reloads the full
 * list from the "ch" entry of searchPrefs and drops entries through AppUtils.dropLocked with
 * parentalPrefs and "_l". It then filters by name, ignoring case, and puts a new ChannelAdapter on
 * channelList.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.LiveActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveSearchWatcher implements TextWatcher {

    public final LiveActivity liveActivity;

    public LiveSearchWatcher(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String filter = s.toString();

        // Reloading on every keystroke lets a shortened filter bring channels back. The stored
        // "ch" value must hold a JSON array of maps, each with a "name" key.
        liveActivity.channels = new Gson().fromJson(
                liveActivity.searchPrefs.getString("ch", ""),
                new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType()
        );
        app.util.AppUtils.dropLocked(liveActivity.channels, liveActivity.parentalPrefs, "_l");

        liveActivity.walkCount = liveActivity.channels.size();
        liveActivity.walkIndex = liveActivity.walkCount - 1.0;
        // Drop every channel whose name does not contain the typed text
        for (int n = 0; n < (int) liveActivity.walkCount; n++) {

            liveActivity.matchName =
                    liveActivity.channels.get((int) liveActivity.walkIndex).get("name").toString();

            if (filter.length() > liveActivity.matchName.length() ||
                    !liveActivity.matchName.toLowerCase().contains(filter.toLowerCase())) {
                // The (int) cast selects remove(int index); passing the double would box it and
                // call remove(Object), which would remove nothing.
                liveActivity.channels.remove((int) liveActivity.walkIndex);
            }

            LiveActivity.takeAndDecrement(liveActivity);
        }

        liveActivity.channelList.setAdapter(liveActivity.new ChannelAdapter(liveActivity.channels));
        ((BaseAdapter) liveActivity.channelList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
