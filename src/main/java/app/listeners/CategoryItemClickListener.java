/*
 * Handles a click on a series category. It reloads the saved series list from the favorites
 * preferences and keeps only the series of the clicked category. It then shows them in the
 * activity's series list and in a new five-column grid that replaces whatever the linear10
 * container held. Clicking a grid cell opens SeriesinfoActivity with that series' details as
 * extras, long-pressing one adds it to the favourites stored under "fs", and finally the title
 * shows the category name with the number of series left. All shared state lives in fields of the
 * SeriesActivity passed in.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.SeriesActivity;
import com.s9h.stariptv9.SeriesinfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Activity whose preferences, lists and views every handler here reads and overwrites.
     */
    public final SeriesActivity activity;

    public CategoryItemClickListener (SeriesActivity ref) {
        activity = ref;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The full saved list is parsed again on each click, so filtering always starts from every
        // series rather than from an earlier category's result. Before parsing, a JSON null
        // followed by a comma becomes the string "null", so fields later read with toString() hold
        // text instead of null.
        activity.seriesItems = new Gson().<ArrayList<HashMap<String, Object>>>
                fromJson(activity.favoritesPrefs.
                        getString("series", "").replace("\":null,", "\":\"null\","),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() { }.getType());
        activity.itemCount = activity.seriesItems.size();
        // Starting at the last index means a removal only shifts items already visited. Example:
        // [A cat 1, B cat 2, C cat 1] with category 1 clicked keeps index 2, removes index 1,
        // keeps index 0, giving [A, C].
        activity.currentIndex = activity.itemCount - 1;
        // walk the list backwards, keeping only series of the clicked category
        for(int i = 0; i < (int)(activity.itemCount); i++) {
            activity.pendingText = activity.seriesItems.get((int)activity.currentIndex).
                    get("category_id").toString();
            // The clicked category is looked up at the click position in categoryItems, and ids
            // are compared as strings.
            if (!activity.pendingText
                    .equals(activity.categoryItems.get(position).
                            get("category_id").toString()))
                activity.seriesItems.remove((int)activity.currentIndex);
            activity.currentIndex--;
        }
        // The activity's series list gets its own adapter over the same filtered list.
        activity.seriesList.setAdapter(activity.new SeriesPosterAdapter(activity.seriesItems));
        ((BaseAdapter)activity.seriesList.getAdapter()).notifyDataSetChanged();

        LinearLayout linear_1 = activity.findViewById(R.id.linear10);
        // Clearing the container first stops grids from piling up when categories are clicked one
        // after another.
        linear_1.removeAllViews();
        GridView gridview_1 = new GridView(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        gridview_1.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        gridview_1.setNumColumns(5);
        gridview_1.setColumnWidth(-1);
        gridview_1.setVerticalSpacing(5);
        gridview_1.setHorizontalSpacing(5);
        gridview_1.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The adapter wraps seriesItems itself, so a grid position is also an index into
        // seriesItems, which both handlers below rely on.
        gridview_1.setAdapter(activity.new SeriesPosterAdapter(activity.seriesItems));
        linear_1.addView(gridview_1);

        gridview_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // launchIntent is a shared activity field reused on every click, so each tap
                // overwrites the same extras. The credentials are copied from the intent that
                // started SeriesActivity.
                activity.launchIntent.putExtra(
                        "username", activity.getIntent().getStringExtra("username"));
                activity.launchIntent.putExtra(
                        "password", activity.getIntent().getStringExtra("password"));
                activity.launchIntent.putExtra("series_id",
                        activity.seriesItems.get((int)position).get("series_id").toString());
                activity.launchIntent.putExtra("series_cover",
                        activity.seriesItems.get((int)position).get("cover").toString());
                activity.launchIntent.putExtra("name",
                        activity.seriesItems.get((int)position).get("name").toString());
                activity.launchIntent.putExtra("plot",
                        activity.seriesItems.get((int)position).get("plot").toString());
                activity.launchIntent.putExtra("cast",
                        activity.seriesItems.get((int)position).get("cast").toString());
                activity.launchIntent.putExtra("director",
                        activity.seriesItems.get((int)position).get("director").toString());
                activity.launchIntent.putExtra("genre",
                        activity.seriesItems.get((int)position).get("genre").toString());
                activity.launchIntent.putExtra("e_r_t",
                        activity.seriesItems.get((int)position).get("episode_run_time").toString());
                activity.launchIntent.putExtra("rd",
                        activity.seriesItems.get((int)position).get("releaseDate").toString());
                activity.launchIntent.putExtra("youtube_trailer",
                        activity.seriesItems.get((int)position).get("youtube_trailer").toString());
                activity.launchIntent.setClass(
                        activity.getApplicationContext(), SeriesinfoActivity.class);
                activity.startActivity(activity.launchIntent);
            }
        });

        gridview_1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // A fresh map on each long press keeps an entry already added to the favourites
                // from being changed by a later press.
                activity.selectedItem = new HashMap<String, Object>();
                activity.selectedItem.put("name",
                        activity.seriesItems.get((int)position).get("name").toString());
                activity.selectedItem.put("series_id",
                        activity.seriesItems.get((int)position).get("series_id").toString());
                activity.selectedItem.put("cover",
                        activity.seriesItems.get((int)position).get("cover").toString());
                activity.selectedItem.put("plot",
                        activity.seriesItems.get((int)position).get("plot").toString());
                activity.selectedItem.put("cast",
                        activity.seriesItems.get((int)position).get("cast").toString());
                activity.selectedItem.put("director",
                        activity.seriesItems.get((int)position).get("director").toString());
                activity.selectedItem.put("genre",
                        activity.seriesItems.get((int)position).get("genre").toString());
                activity.selectedItem.put("episode_run_time",
                        activity.seriesItems.get((int)position).get("episode_run_time").toString());
                activity.selectedItem.put("releaseDate",
                        activity.seriesItems.get((int)position).get("releaseDate").toString());
                activity.selectedItem.put("youtube_trailer",
                        activity.seriesItems.get((int)position).get("youtube_trailer").toString());
                // "unique" is username plus server URL, tying the favourite to one account;
                // EpgFavouriteFilterListener keeps favourites by comparing against the same
                // concatenation.
                activity.selectedItem.put("unique",
                        activity.getIntent().getStringExtra("username").
                                concat(activity.infoPrefs.getString("server_url", "")));

                // A match on name and unique key in the stored "fs" list only shows the duplicate
                // message and adds nothing.
                if (app.util.AppUtils.isFavourite(activity.favoritesPrefs.getString("fs", ""),
                        activity.seriesItems.get((int)position).get("name").toString(), activity.selectedItem.get("unique").toString())) {

                    app.util.AppUtils.showMessage(activity.getApplicationContext(),
                            activity.getString(R.string.dup_fav));
                }

                else {
                    // The whole stored list is read, extended by one entry and written back under
                    // the same "fs" key.
                    activity.favoriteItems = app.util.AppUtils.readList(activity.favoritesPrefs.getString("fs", ""));
                    activity.favoriteItems.add(activity.selectedItem);
                    SharedPreferences.Editor editor = activity.favoritesPrefs.edit();
                    app.util.IntentExtras.putJsonList(new Gson(), activity.favoriteItems, editor, "fs");
                    app.util.AppUtils.showMessage(activity.getApplicationContext(),
                            activity.seriesItems.get((int)position).get("name").
                                    toString().concat(" added successfully to favourite menu"));
                    activity.vibrator.vibrate(100);
                }

                activity.vibrator.vibrate(100);
                // Returning true consumes the long press, so the grid's click handler does not
                // also run.
                return true;
            }
        });


        try {

            // Yields a title such as "Drama (12)"; any exception leaves the title unchanged.
            activity.titleText.setText(activity.categoryItems.get((int)position).
                    get("category_name").toString().concat(" (".concat(String.valueOf((long)(activity.seriesItems.size())).concat(")"))));
        } catch (Exception e) {

        }
    }
}
