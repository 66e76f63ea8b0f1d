/*
 * Reverses activity.seriesItems in place and rebinds seriesList to it. It also replaces the
 * contents of R.id.linear10 with a new five-column grid over the same list. The grid gets its own
 * click and long-click handlers, which read seriesItems by grid position, so they always see the
 * reversed order. The sort icon's rotation flips between 180 and 360 each time as a visual cue.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.IntentExtras;
import com.google.gson.Gson;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.SeriesActivity;
import com.s9h.stariptv9.SeriesinfoActivity;

import java.util.HashMap;

public class SeriesReverseClickListener implements View.OnClickListener {
    public final SeriesActivity activity;

    public SeriesReverseClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentIndex = activity.seriesItems.size() - 1;
        activity.itemCount = activity.seriesItems.size();
        // Each pass appends the item at currentIndex and removes its old copy at that index; as
        // currentIndex steps down from the last index, [A,B,C] goes to [A,B,C], then [A,C,B], then
        // [C,B,A].
        for (int index = 0; index < (int) activity.itemCount; index++) {
            activity.movedItem = activity.seriesItems.get((int) activity.currentIndex);
            activity.seriesItems.add(activity.movedItem);
            // The int cast selects List.remove(int), removing by position, so the earlier copy
            // goes and the appended one stays.
            activity.seriesItems.remove((int) activity.currentIndex);
            SeriesActivity.decrementIndex(activity);
        }
        activity.seriesList.setAdapter(activity.new SeriesPosterAdapter(activity.seriesItems));
        ((BaseAdapter) activity.seriesList.getAdapter()).notifyDataSetChanged();
        LinearLayout linearLayout = activity.findViewById(R.id.linear10);
        linearLayout.removeAllViews();
        GridView gridView = new GridView(activity);
        gridView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        gridView.setNumColumns(5);
        gridView.setColumnWidth(-1);
        gridView.setVerticalSpacing(5);
        gridView.setHorizontalSpacing(5);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        SeriesActivity.SeriesPosterAdapter adapter = activity.new SeriesPosterAdapter(activity.seriesItems);
        gridView.setAdapter(adapter);
        linearLayout.addView(gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // pass the selected series details to SeriesinfoActivity
                activity.launchIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
                activity.launchIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
                Intent intent = activity.launchIntent;
                // Each IntentExtras.copyValue call pairs a series map key with a name on launchIntent; three names
                // differ from their keys (cover/series_cover, episode_run_time/e_r_t,
                // releaseDate/rd), so SeriesinfoActivity must use these names.
                IntentExtras.copyValue(activity.seriesItems.get(i), "series_id", intent, "series_id");
                IntentExtras.copyValue(activity.seriesItems.get(i), "cover", intent, "series_cover");
                IntentExtras.copyValue(activity.seriesItems.get(i), "name", intent, "name");
                IntentExtras.copyValue(activity.seriesItems.get(i), "plot", intent, "plot");
                IntentExtras.copyValue(activity.seriesItems.get(i), "cast", intent, "cast");
                IntentExtras.copyValue(activity.seriesItems.get(i), "director", intent, "director");
                IntentExtras.copyValue(activity.seriesItems.get(i), "genre", intent, "genre");
                IntentExtras.copyValue(activity.seriesItems.get(i), "episode_run_time", intent, "e_r_t");
                IntentExtras.copyValue(activity.seriesItems.get(i), "releaseDate", intent, "rd");
                IntentExtras.copyValue(activity.seriesItems.get(i), "youtube_trailer", intent, "youtube_trailer");
                activity.launchIntent.setClass(activity.getApplicationContext(), SeriesinfoActivity.class);
                activity.startActivity(activity.launchIntent);
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long i) {
                activity.selectedItem = new HashMap<>();
                IntentExtras.copyEntry(activity.seriesItems.get(position), "name", activity.selectedItem, "name");
                IntentExtras.copyEntry(activity.seriesItems.get(position), "cover", activity.selectedItem, "cover");
                for (String key : new String[] {"series_id", "plot", "cast", "director", "genre", "episode_run_time", "releaseDate", "youtube_trailer"}) {
                    IntentExtras.copyEntry(activity.seriesItems.get(position), key, activity.selectedItem, key);
                }
                activity.selectedItem.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));
                // add the series to the favourites unless this account has already saved it
                if (!app.util.AppUtils.isFavourite(activity.favoritesPrefs.getString("fs", ""), activity.seriesItems.get(position).get("name").toString(), activity.selectedItem.get("unique").toString())) {
                    activity.favoriteItems = app.util.AppUtils.readList(activity.favoritesPrefs.getString("fs", ""));
                    activity.favoriteItems.add(activity.selectedItem);
                    SharedPreferences.Editor edit = activity.favoritesPrefs.edit();
                    IntentExtras.putJsonList(new Gson(), activity.favoriteItems, edit, "fs");
                    app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.seriesItems.get(position).get("name").toString().concat(" added successfully to favourite menu"));
                    activity.vibrator.vibrate(100L);
                } else {
                    app.util.AppUtils.showMessage(activity.getApplicationContext(), "duplicate entry. it is already exist in favourite menu");
                }
                activity.vibrator.vibrate(100L);
                return true;
            }
        });
        ImageView imageView = activity.sortImage;
        // Rotation starts away from 180, so the first click sets 180, then 360, then 180 again.
        if (imageView.getRotation() == 180.0f) {
            activity.sortImage.setRotation(360.0f);
        } else {
            activity.sortImage.setRotation(180.0f);
        }
    }
}
