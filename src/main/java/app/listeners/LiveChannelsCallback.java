/*
 * Handles the live channel list. The patched JSON is stored under "ch" in both searchPrefs and
 * savePrefs, then parsed and bound to a LiveChannelAdapter, and channels whose category is locked
 * in parentalPrefs are removed. Afterwards the remaining count goes in the title, the loading
 * overlay is hidden and the record button is enabled. If any channel remains, the first row is
 * checked and clicked, as though the user had picked it.
 */
package app.listeners;

import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveChannelsCallback implements HttpLoader.LoadCallback {
    public final LiveActivity activity;

    public LiveChannelsCallback(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onErrorResponse(String url, String errorMessage) {

    }

    @Override
    public void onResponse(String url, String result) {
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        // Each replacement runs on the raw result, so both preference files get the same patched
        // text as the parse below.
        this.activity.searchPrefs.edit().putString("ch", result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"")).commit();
        this.activity.savePrefs.edit().putString("ch", result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"")).commit();
        this.activity.channels = new Gson().fromJson(result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        this.activity.channelList.setAdapter(this.activity.new LiveChannelAdapter(this.activity.channels));
        this.activity.walkIndex = this.activity.channels.size() - 1;
        this.activity.channelCount = this.activity.channels.size();
        // walkIndex runs from the last index down through takeAndDecrement, so removing an entry
        // does not shift the ones not yet visited.
        for (int i = 0; i < (int) this.activity.channelCount; i++) {
            // walk backwards and drop channels whose category is marked as locked
            if (this.activity.parentalPrefs.getString(this.activity.channels.get((int) this.activity.walkIndex).get("category_id").toString().concat("_l"), "").equals("locked")) {
                this.activity.channels.remove((int) this.activity.walkIndex);
            }
            LiveActivity.takeAndDecrement(this.activity);
        }
        LiveActivity liveActivity = this.activity;
        StringBuilder channelsTitle = new StringBuilder();
        channelsTitle.append(liveActivity.getString(R.string.all_channels));
        channelsTitle.append(" (");
        channelsTitle.append(String.valueOf((long) liveActivity.channels.size()));
        channelsTitle.append(")");
        liveActivity.channelsTitleText.setText(channelsTitle.toString());
        this.activity.loadingLayout.setVisibility(View.GONE);
        // Recording is enabled only after a channel list has been received.
        this.activity.recordStartIcon.setEnabled(true);
        // The guard keeps an empty list from being sent an item click at position 0.
        if (this.activity.channels.size() != 0) {
            this.activity.channelList.setItemChecked(0, true);
            ListView listView = this.activity.channelList;
            // performItemClick with position 0 and id 0 triggers the list's item-click listener
            // for the first channel.
            listView.performItemClick(listView.getSelectedView(), 0, 0);
            this.activity.channelList.setSelection(0);
        }
    }
}
