/*
 * Filters the live channel list down to the tapped category: it reparses the full stored channel
 * list from preferences, drops entries whose category_id differs, then installs a new adapter and
 * puts the category name and remaining count in the title.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveCategoryItemClickListener implements AdapterView.OnItemClickListener {

    public final LiveActivity activity;

    public LiveCategoryItemClickListener(LiveActivity liveActivity){
        activity = liveActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // D-pad right from the category list now moves to listview4.
        this.activity.categoryList.setNextFocusRightId(R.id.listview4);
        this.activity.favouriteList.setVisibility(View.GONE);
        this.activity.channelList.setVisibility(View.VISIBLE);
        // Reparsed on every tap, so an earlier filter never narrows the next one.
        this.activity.channels = (ArrayList) new Gson().fromJson(this.activity.searchPrefs.getString("ch", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        this.activity.walkCount = ((double) this.activity.channels.size());
        this.activity.walkIndex = this.activity.walkCount - 1.0d;
        // Walks the list from the end, dropping channels of other categories
        for (int i = 0; i < ((int) this.activity.walkCount); i++) {
            // Entries without a category_id are never removed.
            if (((HashMap) this.activity.channels.get((int) this.activity.walkIndex)).containsKey("category_id")) {
                this.activity.lastCategory = ((HashMap) this.activity.channels.get((int) this.activity.walkIndex)).get("category_id").toString();
                // Example: channels in categories A, B, A with A tapped leave two channels and a
                // title of A's name followed by " (2)".
                if (!this.activity.lastCategory.equals(this.activity.categories.get(position).get("category_id").toString())) {
                    // Because the index starts from the end, removing here leaves the positions
                    // still to visit unchanged.
                    this.activity.channels.remove((int) this.activity.walkIndex);
                }
            }
            LiveActivity.takeAndDecrement(this.activity);
        }
        this.activity.channelList.setAdapter(this.activity.new ChannelAdapter(this.activity.channels));
        ((BaseAdapter) this.activity.channelList.getAdapter()).notifyDataSetChanged();
        this.activity.channelsTitleText.setText(this.activity.categories.get(position).get("category_name").toString().concat(" (".concat(String.valueOf(this.activity.channels.size()).concat(")"))));
    }
}
