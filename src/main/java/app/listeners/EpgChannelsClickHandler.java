/*
 * Restores the full channel list on the EPG screen when clicked. It reads the cached channel JSON
 * from preferences, passes the list through the activity's dropLocked step, hides the favourites
 * list and shows the channel list, then rebuilds both the channel and category adapters.
 */
package app.listeners;

import android.view.View;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.R;

import java.util.ArrayList;
import java.util.HashMap;

public  class EpgChannelsClickHandler implements View.OnClickListener {
	public final EpgActivity activity;

	public EpgChannelsClickHandler(EpgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A missing "ch" entry yields an empty string, which Gson parses to null, so channels can
		// be null from here on.
		activity.channels = new Gson().fromJson(activity.searchMenuPrefs.getString("ch", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
	}.getType());
		activity.dropLocked(activity.channels);
		activity.channelCountText.setText(activity.getString(R.string.all_channels));
		activity.favouriteList.setVisibility(View.GONE);
		activity.channelList.setVisibility(View.VISIBLE);
		activity.channelList.setAdapter(activity.new ChannelAdapter(activity.channels));
		((BaseAdapter) activity.channelList.getAdapter()).notifyDataSetChanged();
		activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categories));
	}
}
