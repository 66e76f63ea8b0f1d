/*
 * Reloads the full series list when clicked: it resets the category adapter, reparses the stored
 * series JSON, passes it through the activity's dropLocked, and rebuilds a five-column poster grid
 * inside linear10. A tap on a grid item copies that series' fields into the activity's launch
 * intent and opens the series-info screen. A long press builds a favourite entry and appends it to
 * the "fs" preference list unless isFavourite reports it is already there. Both handlers index
 * activity.seriesItems when the event fires, so they follow whatever list that field holds at that
 * moment.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.util.IntentExtras;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.SeriesActivity;
import com.s9h.stariptv9.SeriesinfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SeriesLoadClickListener implements View.OnClickListener {

    public final SeriesActivity activity;

    public SeriesLoadClickListener(SeriesActivity seriesActivity) {
        this.activity = seriesActivity;
    }

    @Override
    public void onClick(View view) {
        // Resets the category list with a fresh adapter over categoryItems.
        this.activity.categoryList.setAdapter(this.activity.new CategoryAdapter(this.activity.categoryItems));
        // Only nulls followed by a comma become the string "null": {"cover":null,"name":"X"}
        // becomes {"cover":"null","name":"X"}, while a null just before a closing brace stays JSON
        // null.
        this.activity.seriesItems = (ArrayList) new Gson().fromJson(this.activity.favoritesPrefs.getString("series", "").replace("\":null,", "\":\"null\","), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        this.activity.dropLocked(this.activity.seriesItems);
        // seriesList and the grid below get separate adapter instances over the same list object.
        this.activity.seriesList.setAdapter(this.activity.new SeriesPosterAdapter(this.activity.seriesItems));
        ((BaseAdapter) this.activity.seriesList.getAdapter()).notifyDataSetChanged();
        LinearLayout linearLayout = (LinearLayout) this.activity.findViewById(R.id.linear10);
        // Clearing the container first means repeated clicks replace the grid instead of stacking
        // another one.
        linearLayout.removeAllViews();
        GridView gridView = new GridView(this.activity);
        // Four times the default scroll friction makes flings stop sooner.
        gridView.setFriction(ViewConfiguration.getScrollFriction() * 4.0f);
        // MATCH_PARENT width and WRAP_CONTENT height.
        gridView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        gridView.setNumColumns(5);
        gridView.setColumnWidth(-1);
        gridView.setVerticalSpacing(5);
        gridView.setHorizontalSpacing(5);
        // Columns stretch to share the row width, with 5 pixels of spacing each way.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setAdapter(this.activity.new SeriesPosterAdapter(this.activity.seriesItems));
        linearLayout.addView(gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Credentials come from the intent that started this activity and are put again on
                // every tap.
                SeriesLoadClickListener.this.activity.launchIntent.putExtra("username", SeriesLoadClickListener.this.activity.getIntent().getStringExtra("username"));
                SeriesLoadClickListener.this.activity.launchIntent.putExtra("password", SeriesLoadClickListener.this.activity.getIntent().getStringExtra("password"));
                // launchIntent is shared and reused, so extras from an earlier tap remain unless
                // this tap overwrites them.
                Intent intent = SeriesLoadClickListener.this.activity.launchIntent;
                // Some keys are renamed for the target: cover becomes series_cover,
                // episode_run_time becomes e_r_t and releaseDate becomes rd.
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "series_id", intent, "series_id");
                Intent intent2 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "cover", intent2, "series_cover");
                Intent intent3 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "name", intent3, "name");
                Intent intent4 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "plot", intent4, "plot");
                Intent intent5 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "cast", intent5, "cast");
                Intent intent6 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "director", intent6, "director");
                Intent intent7 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "genre", intent7, "genre");
                Intent intent8 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "episode_run_time", intent8, "e_r_t");
                Intent intent9 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "releaseDate", intent9, "rd");
                Intent intent10 = SeriesLoadClickListener.this.activity.launchIntent;
                IntentExtras.copyValue(SeriesLoadClickListener.this.activity.seriesItems.get(i), "youtube_trailer", intent10, "youtube_trailer");
                SeriesLoadClickListener.this.activity.launchIntent.setClass(SeriesLoadClickListener.this.activity.getApplicationContext(), SeriesinfoActivity.class);
                SeriesLoadClickListener.this.activity.startActivity(SeriesLoadClickListener.this.activity.launchIntent);
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                // A fresh map each time, so the entry added by a previous long press is not
                // overwritten through the shared field.
                SeriesLoadClickListener.this.activity.selectedItem = new HashMap<>();
                HashMap<String, Object> hashMap = SeriesLoadClickListener.this.activity.selectedItem;
                // The same fields as the tap handler, but kept under their original key names.
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "name", hashMap, "name");
                HashMap<String, Object> hashMap2 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "series_id", hashMap2, "series_id");
                HashMap<String, Object> hashMap3 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "cover", hashMap3, "cover");
                HashMap<String, Object> hashMap4 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "plot", hashMap4, "plot");
                HashMap<String, Object> hashMap5 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "cast", hashMap5, "cast");
                HashMap<String, Object> hashMap6 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "director", hashMap6, "director");
                HashMap<String, Object> hashMap7 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "genre", hashMap7, "genre");
                HashMap<String, Object> hashMap8 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "episode_run_time", hashMap8, "episode_run_time");
                HashMap<String, Object> hashMap9 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "releaseDate", hashMap9, "releaseDate");
                HashMap<String, Object> hashMap10 = SeriesLoadClickListener.this.activity.selectedItem;
                IntentExtras.copyEntry(SeriesLoadClickListener.this.activity.seriesItems.get(i), "youtube_trailer", hashMap10, "youtube_trailer");
                // The unique key ties the favourite to the account: the username followed directly
                // by the stored server_url.
                SeriesLoadClickListener.this.activity.selectedItem.put("unique", SeriesLoadClickListener.this.activity.getIntent().getStringExtra("username").concat(SeriesLoadClickListener.this.activity.infoPrefs.getString("server_url", "")));
                // The duplicate check takes the stored "fs" JSON, the series name and the unique
                // key; a match only shows the dup_fav message.
                if (app.util.AppUtils.isFavourite(SeriesLoadClickListener.this.activity.favoritesPrefs.getString("fs", ""), SeriesLoadClickListener.this.activity.seriesItems.get(i).get("name").toString(), SeriesLoadClickListener.this.activity.selectedItem.get("unique").toString())) {
                    app.util.AppUtils.showMessage(SeriesLoadClickListener.this.activity.getApplicationContext(), SeriesLoadClickListener.this.activity.getString(R.string.dup_fav));
                } else {
                    // Reads the whole stored list, appends the new entry, and hands the list and
                    // editor to putJsonList under "fs".
                    SeriesLoadClickListener.this.activity.favoriteItems = app.util.AppUtils.readList(SeriesLoadClickListener.this.activity.favoritesPrefs.getString("fs", ""));
                    SeriesLoadClickListener.this.activity.favoriteItems.add(SeriesLoadClickListener.this.activity.selectedItem);
                    SharedPreferences.Editor editor = SeriesLoadClickListener.this.activity.favoritesPrefs.edit();
                    IntentExtras.putJsonList(new Gson(), SeriesLoadClickListener.this.activity.favoriteItems, editor, "fs");
                    app.util.AppUtils.showMessage(SeriesLoadClickListener.this.activity.getApplicationContext(), SeriesLoadClickListener.this.activity.seriesItems.get(i).get("name").toString().concat(" ").concat(SeriesLoadClickListener.this.activity.getString(R.string.added_fav)));
                    SeriesLoadClickListener.this.activity.vibrator.vibrate(100);
                }
                SeriesLoadClickListener.this.activity.vibrator.vibrate(100);
                // Returning true consumes the long press.
                return true;
            }
        });
        // Any failure here, such as seriesItems being null, leaves the title unchanged; with 42
        // series the title is the all_series text followed by " (42)".
        try {
            this.activity.titleText.setText(this.activity.getString(R.string.all_series).concat(" (".concat(String.valueOf((long) this.activity.seriesItems.size()).concat(")"))));
        } catch (Exception e) {
        }
    }
}
