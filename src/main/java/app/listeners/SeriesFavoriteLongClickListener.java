/*
 * Adds the long-pressed series to the favourites list, which is stored as JSON under "fs" in
 * favoritesPrefs. The series fields are copied into selectedItem together with a "unique" key
 * built from the username extra and the server URL. isFavourite then checks for a duplicate. If
 * none is found, the stored list is read, the item appended, the list written back and a message
 * shown. The method returns true, so the press counts as handled.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;
import com.google.gson.Gson;

import com.s9h.stariptv9.SeriesActivity;

import java.util.HashMap;

public class SeriesFavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SeriesActivity activity;

    public SeriesFavoriteLongClickListener(SeriesActivity seriesActivity) {
        this.activity = seriesActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.selectedItem = new HashMap<>();

        // Each listed key must be present in the series map, because toString is called on every
        // value.
        this.activity.selectedItem.put("name", this.activity.seriesItems.get(position).get("name").toString());
        this.activity.selectedItem.put("series_id", this.activity.seriesItems.get(position).get("series_id").toString());
        this.activity.selectedItem.put("cover", this.activity.seriesItems.get(position).get("cover").toString());
        this.activity.selectedItem.put("plot", this.activity.seriesItems.get(position).get("plot").toString());
        this.activity.selectedItem.put("cast", this.activity.seriesItems.get(position).get("cast").toString());
        this.activity.selectedItem.put("director", this.activity.seriesItems.get(position).get("director").toString());
        this.activity.selectedItem.put("genre", this.activity.seriesItems.get(position).get("genre").toString());
        this.activity.selectedItem.put("episode_run_time", this.activity.seriesItems.get(position).get("episode_run_time").toString());
        this.activity.selectedItem.put("releaseDate", this.activity.seriesItems.get(position).get("releaseDate").toString());
        this.activity.selectedItem.put("youtube_trailer", this.activity.seriesItems.get(position).get("youtube_trailer").toString());
        // The key joins the username extra and the stored server_url, so "u1" and "s1" give
        // "u1s1"; the username extra must be present for concat to succeed.
        this.activity.selectedItem.put("unique", this.activity.getIntent().getStringExtra("username").concat(this.activity.infoPrefs.getString("server_url", "")));
        // isFavourite receives the raw stored JSON, the series name and the unique key; when it
        // returns true nothing is written.
        if (AppUtils.isFavourite(this.activity.favoritesPrefs.getString("fs", ""), this.activity.seriesItems.get(position).get("name").toString(), this.activity.selectedItem.get("unique").toString())) {
            AppUtils.showMessage(this.activity.getApplicationContext(), "duplicate entry. it is already exist in favourite menu");
        } else {
            // The list is read from preferences right before appending, so the write keeps entries
            // stored since the screen opened.
            this.activity.favoriteItems = app.util.AppUtils.readList(this.activity.favoritesPrefs.getString("fs", ""));
            this.activity.favoriteItems.add(this.activity.selectedItem);
            // The whole list is serialized again and committed synchronously.
            this.activity.favoritesPrefs.edit().putString("fs", new Gson().toJson(this.activity.favoriteItems)).commit();
            AppUtils.showMessage(this.activity.getApplicationContext(), this.activity.seriesItems.get(position).get("name").toString().concat(" added successfully to favourite menu"));
            this.activity.vibrator.vibrate(100L);
        }
        // Runs on both paths, so the duplicate case also gets vibration feedback.
        this.activity.vibrator.vibrate(100L);
        return true;
    }
}
