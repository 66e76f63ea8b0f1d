/*
 * Receives the full series list as JSON, caches it under "series" and patches nulls so Gson yields
 * strings. It removes series in locked categories, loads the saved favourites, and shows the list
 * in seriesList and in a new five-column grid inside linear10. It then hides the empty panel,
 * shows the count in the title and enables the browse controls. Error replies leave the screen
 * unchanged.
 */
package app.listeners;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.SeriesActivity;

public class SeriesLoadCallback implements HttpLoader.LoadCallback {

    public final SeriesActivity activity;

    public SeriesLoadCallback(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String tag, String response) {
        activity.cachePrefs.edit().putString("series", response).commit();
        // A null category_id becomes "0", other nulls followed by a comma become the text "null",
        // and an empty name becomes "0", so the category_id lookup below gets a string. A null
        // that closes an object, with no comma after it, stays null.
        activity.seriesItems = new Gson().fromJson(response.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\""), new SeriesListToken(activity).getType());
        activity.currentIndex = activity.seriesItems.size() - 1;
        activity.itemCount = activity.seriesItems.size();
        // Walk backwards and drop series whose category is locked by parental control
        for (int i = 0; i < (int) activity.itemCount; i++) {
            // A locked category is a key of the form <category_id>_s in parentalPrefs with the
            // value "locked"; category 12 is checked as "12_s".
            if (activity.parentalPrefs.getString(activity.seriesItems.get((int) activity.currentIndex).get("category_id").toString().concat("_s"), "").equals("locked")) {
                activity.seriesItems.remove((int) activity.currentIndex);
            }
            SeriesActivity.decrementIndex(activity);
        }
        activity.favoriteItems = new Gson().fromJson(activity.favoritesPrefs.getString("fs", ""), new SeriesListTypeToken(activity).getType());
        activity.seriesList.setAdapter(activity.new SeriesPosterAdapter(activity.seriesItems));

        LinearLayout holder = (LinearLayout) activity.findViewById(R.id.linear10);
        // Clearing linear10 first means a repeated load replaces the grid rather than adding a
        // second one.
        holder.removeAllViews();
        GridView grid = new GridView(activity);
        grid.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        grid.setNumColumns(5);
        grid.setColumnWidth(-1);
        grid.setVerticalSpacing(5);
        grid.setHorizontalSpacing(5);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(activity.new SeriesPosterAdapter(activity.seriesItems));
        holder.addView(grid);
        grid.setOnItemClickListener(new SeriesItemClickListener(activity));
        grid.setOnItemLongClickListener(new SeriesFavoriteLongClickListener(activity));

        activity.emptyPanel.setVisibility(View.GONE);
        activity.titleText.setText(activity.getString(R.string.all_series).concat(" (".concat(String.valueOf((long) (activity.seriesItems.size())).concat(")"))));
        activity.allSeriesButton.setEnabled(true);
        activity.favoritesButton.setEnabled(true);
        activity.categoryList.setEnabled(true);
        activity.searchImage.setEnabled(true);
    }

    @Override
    public void onErrorResponse(String tag, String message) {
    }
}
