/*
 * Switches the live screen from favourites to the full channel list. It reparses the channel JSON
 * saved under "ch" in searchPrefs and removes parental-locked entries. It then shows the list with
 * a fresh adapter, puts a count in the title and rebuilds the category adapter.
 */
package app.listeners;

import android.view.View;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveShowChannelsClickListener implements View.OnClickListener
{
    public final LiveActivity activity;

    public LiveShowChannelsClickListener(LiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // A fresh parse means earlier changes to activity.channels are discarded. "ch" must hold a
        // saved JSON array for the size() call below to work.
        activity.channels = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(activity.searchPrefs.getString("ch", ""),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        // Locked entries are removed before the adapter sees the list, so both the list and the
        // title count exclude them.
        app.util.AppUtils.dropLocked(activity.channels, activity.parentalPrefs, "_l");
        activity.favouriteList.setVisibility(View.GONE);
        activity.channelList.setVisibility(View.VISIBLE);
        activity.channelList.setAdapter(activity.new ChannelAdapter(activity.channels));
        ((BaseAdapter) activity.channelList.getAdapter()).notifyDataSetChanged();
        // With 42 channels left, the title is the all_channels string followed by " (42)".
        activity.channelsTitleText.setText(activity.getString(R.string.all_channels).concat(" (".concat(String.valueOf((long) activity.channels.size()).concat(")"))));
        activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categories));
        // Pressing D-pad right on the category list moves focus to the view with id listview4.
        activity.categoryList.setNextFocusRightId(R.id.listview4);
    }
}
