/*
 * Handles a tap on a category row in the guide screen. It puts the category name in the header,
 * swaps the favourites list for the channel list, and reloads every channel from the "ch"
 * preference as JSON. It then filters them to the tapped category, lets activity.dropLocked prune
 * them, and binds the result to a fresh ChannelAdapter. The working state (channels, entryCount,
 * reverseIndex, channelCategoryId) lives on the activity, so it is shared with other handlers.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.EpgActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class EpgCategoryClickListener implements AdapterView.OnItemClickListener {

    public final EpgActivity activity;

    public EpgCategoryClickListener(EpgActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int categoryPosition, long j) {
        activity.channelCountText.setText(activity.categories.get(categoryPosition).get("category_name").toString());
        activity.favouriteList.setVisibility(View.GONE);
        activity.channelList.setVisibility(View.VISIBLE);
        activity.channels = (ArrayList) new Gson().fromJson(activity.searchMenuPrefs.getString("ch", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        activity.entryCount = activity.channels.size();
        // The walk starts at the last index so a removal never shifts a position still to be
        // visited; with 5 channels it visits 4, 3, 2, 1, 0.
        activity.reverseIndex = activity.entryCount - 1.0d;
        // walks the list backwards, removing channels of other categories
        for (int i = 0; i < ((int) activity.entryCount); i++) {
            // Every channel map needs a "category_id" entry, or toString on the missing value
            // throws.
            activity.channelCategoryId = activity.channels.get((int) activity.reverseIndex).get("category_id").toString();
            // If the tapped category map has no "category_id" key, nothing is removed and every
            // channel stays.
            if (activity.categories.get(categoryPosition).containsKey("category_id") && !activity.channelCategoryId.equals(activity.categories.get(categoryPosition).get("category_id").toString())) {
                activity.channels.remove((int) activity.reverseIndex);
            }
            --activity.reverseIndex;
        }
        activity.dropLocked(activity.channels);
        activity.channelList.setAdapter(activity.new ChannelAdapter(activity.channels));
        ((BaseAdapter) activity.channelList.getAdapter()).notifyDataSetChanged();
    }
}
