/*
 * Narrows the VOD list to one category when a category is picked. It reloads every saved stream
 * from the "vod" preference, removes the streams outside the category, and rebuilds the list view
 * and a new five-column grid in the container layout. The loop state lives on the activity:
 * scrollPosition holds the starting count, and currentIndex walks backwards through
 * VodActivity.getAndDecrementIndex. Both grid handlers index into activity.vodStreams, so they
 * always work on the last list stored there. The count label is set last, from the category name
 * and the number of streams left.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.util.AppUtils;
import app.util.IntentExtras;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.VodActivity;
import com.s9h.stariptv9.VodInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VodCategoryClickListener implements AdapterView.OnItemClickListener {

    /**
     * Holds the stream list, preferences, views and intents that every handler here reads and
     * writes.
     */
    public final VodActivity activity;

    public VodCategoryClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A JSON null followed by a comma is rewritten to the string "0" before parsing, so those
        // fields become strings and later toString calls on them succeed. A null in the last field
        // of an object is not matched by this pattern.
        activity.vodStreams = new Gson().fromJson(activity.savePrefs.getString("vod", "").replace("\":null,", "\":\"0\","), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The count is taken before any removal, so the loop runs once for each original element
        // even as the list shrinks.
        activity.scrollPosition = activity.vodStreams.size();
        // The walk starts at the last index and moves down, so a removal only shifts entries
        // already checked and none is skipped; with 3 streams the indices checked are 2, 1, 0.
        activity.currentIndex = activity.scrollPosition - 1;
        // Walks the list from the end and drops streams outside the chosen category
        for (int _repeatIndex = 0; _repeatIndex < (int) (activity.scrollPosition); _repeatIndex++) {
            try {
                // When an entry has no category_id, the exception is swallowed and searchText
                // keeps the previous entry's value, which then decides whether this entry is kept.
                activity.searchText = activity.vodStreams.get((int) activity.currentIndex).get("category_id").toString();
            } catch (Exception ignored) {
            }
            if (!activity.searchText.equals(activity.categories.get((int) position).get("category_id").toString())) {
                try {
                    activity.vodStreams.remove((int) activity.currentIndex);
                } catch (Exception ignored) {
                }
            }
            // Runs on every pass, whether the entry was kept or removed, so currentIndex stays on
            // the next element to examine.
            VodActivity.getAndDecrementIndex(activity);
        }
        try {
            // The list view and the grid below each get their own adapter, but both adapters wrap
            // the same filtered list object.
            activity.vodList.setAdapter(activity.new VodItemAdapter(activity.vodStreams));
            ((BaseAdapter) activity.vodList.getAdapter()).notifyDataSetChanged();
            LinearLayout layout = activity.findViewById(R.id.linear10);
            // Clearing the container first means each category click replaces the grid instead of
            // stacking a new one.
            layout.removeAllViews();
            GridView gridView = new GridView(activity);
            // Four times the platform's default friction makes flings stop sooner.
            gridView.setFriction(ViewConfiguration.getScrollFriction() * 4);
            gridView.setFastScrollEnabled(false);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(params);

            // Five fixed columns with stretch mode let each column widen to share the row's width.
            gridView.setNumColumns(5);
            gridView.setColumnWidth(GridView.AUTO_FIT);
            gridView.setVerticalSpacing(5);
            gridView.setHorizontalSpacing(5);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setAdapter(activity.new VodItemAdapter(activity.vodStreams));
            layout.addView(gridView);


            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    activity.playIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
                    activity.playIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
                    // The grid position indexes vodStreams directly, which lines up because the
                    // grid's adapter was built on that same list. Fields are copied under new
                    // keys: stream_id becomes vod_id, stream_icon becomes vod_cover, and
                    // container_extension becomes extension.
                    IntentExtras.copyValue(activity.vodStreams.get(position), "stream_id", activity.playIntent, "vod_id");
                    IntentExtras.copyValue(activity.vodStreams.get(position), "stream_icon", activity.playIntent, "vod_cover");
                    IntentExtras.copyValue(activity.vodStreams.get(position), "name", activity.playIntent, "name");
                    IntentExtras.copyValue(activity.vodStreams.get(position), "container_extension", activity.playIntent, "extension");
                    // The same playIntent object is reused on every click, so extras from an
                    // earlier launch stay on it unless a later click overwrites them.
                    activity.playIntent.setClass(activity.getApplicationContext(), VodInfoActivity.class);
                    activity.startActivity(activity.playIntent);
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // A new map on each long-press keeps favourites that were already added from
                    // sharing one object.
                    activity.extras = new HashMap<>();

                    IntentExtras.copyEntry(activity.vodStreams.get(position), "name", activity.extras, "name");
                    IntentExtras.copyEntry(activity.vodStreams.get(position), "stream_icon", activity.extras, "stream_icon");
                    IntentExtras.copyEntry(activity.vodStreams.get(position), "stream_id", activity.extras, "stream_id");
                    IntentExtras.copyEntry(activity.vodStreams.get(position), "container_extension", activity.extras, "container_extension");
                    // "unique" joins the launch username with the saved server URL, which ties the
                    // favourite to that account and server.
                    activity.extras.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));
                    // A stream is already present when this account's stored favourites hold
                    // an entry of exactly its name.
                    if (AppUtils.isFavourite(activity.savePrefs.getString("fv", ""), activity.vodStreams.get(position).get("name").toString(), activity.extras.get("unique").toString())) {
                        AppUtils.showMessage(activity.getApplicationContext(), "duplicate entry. it is already exist in favourite menu");
                    } else {
                        // the saved list: the details screen or the favourites view may have changed it since
                        activity.favorites = app.util.AppUtils.readList(activity.savePrefs.getString("fv", ""));
                        activity.favorites.add(activity.extras);
                        SharedPreferences.Editor editor = activity.savePrefs.edit();
                        // Serialises the whole favourites list with Gson and writes it under "fv"
                        // through the editor.
                        IntentExtras.putJsonList(new Gson(), activity.favorites, editor, "fv");
                        AppUtils.showMessage(activity.getApplicationContext(), activity.vodStreams.get(position).get("name").toString().concat(" ").concat(activity.getString(R.string.added_fav)));
                        activity.vibrator.vibrate(100);
                    }
                    activity.vibrator.vibrate(100);

                    // Returning true consumes the long-press, so no ordinary click fires after it.
                    return true;
                }
            });

        } catch (Exception ignored) {
        }
        try {
            // Builds a label such as "Movies (42)" when 42 streams remain after filtering.
            activity.countText.setText(activity.categories.get((int) position).get("category_name").toString().concat(" (".concat(String.valueOf((long) (activity.vodStreams.size())).concat(")"))));
        } catch (Exception ignored) {
        }
    }
}
