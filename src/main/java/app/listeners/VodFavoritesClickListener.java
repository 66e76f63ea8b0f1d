/*
 * Shows the saved favourite movies in a grid. The JSON list stored under "fv" is read and two
 * filters are applied: entries whose category is parental-locked are dropped, and so are entries
 * not saved for the current username and server. A five-column GridView is then built in linear10.
 * Tapping an item opens VodInfoActivity; a long press deletes that favourite and redraws the grid.
 * The count label ends with the number of favourites shown.
 */
package app.listeners;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.VodActivity;
import com.s9h.stariptv9.VodInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VodFavoritesClickListener implements View.OnClickListener {
    public final VodActivity activity;

    public VodFavoritesClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.categoryList.setAdapter(activity.new Categories_adapter(activity.categories));
        activity.countText.setText(activity.getString(R.string.fav_vods));
        // With nothing stored, the container is emptied and the label shows no count. The
        // in-memory favourites list is not reloaded.
        if (activity.savePrefs.getString("fv", "").equals("")) {
            LinearLayout container = ((LinearLayout) activity.findViewById(R.id.linear10));
            container.removeAllViews();
        } else {
            activity.favorites = new Gson().fromJson(activity.savePrefs.getString("fv", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

            try {
                // A favourite keeps no category: its movie in the saved list tells whether that category is locked
                ArrayList<HashMap<String, Object>> saved = app.util.AppUtils.readList(activity.savePrefs.getString("vod", ""));
                // Both loops walk from the last index down to 0, so removing entry i does not
                // shift entries that are still to be checked. i and f are activity fields shared
                // by both passes.
                activity.i = (int)(activity.favorites.size() - 1);
                activity.f = (int)(activity.favorites.size());
                for(int outer = 0; outer < activity.f; outer++) {
                    for (HashMap<String, Object> stream : saved) {
                        // The lock key is the movie's category_id plus "_v"; category 12, for
                        // example, is checked under "12_v", and only the value "locked" removes
                        // it.
                        if (stream.get("stream_id").toString().equals(activity.favorites.get((int)(activity.i)).get("stream_id").toString()) && activity.parentalPrefs.getString(stream.get("category_id").toString().concat("_v"), "").equals("locked")) {
                            activity.favorites.remove((int)(activity.i));
                            // Stopping after a removal keeps a second saved match from deleting a
                            // different entry at the same index.
                            break;
                        }
                    }
                    activity.i--;
                }
                activity.i = (int)(activity.favorites.size() - 1);
                activity.f = (int)(activity.favorites.size());
                // Drops favourites saved for another account or server
                for(int inner = 0; inner < activity.f; inner++) {
                    // Entry "unique" must equal username followed by server_url; username "a" with
                    // server "s" keeps only entries whose unique is "as".
                    if (!activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")).equals(activity.favorites.get((int)(activity.i)).get("unique").toString())) {
                        activity.favorites.remove((int)(activity.i));
                    }
                    activity.i--;
                }
            } catch (Exception e) {
            }

            try {
                activity.vodList.setVisibility(View.GONE);
                activity.favoritesList.setAdapter(activity.new FavoritesAdapter(activity.favorites));
                LinearLayout container = ((LinearLayout) activity.findViewById(R.id.linear10));
                // Old views are cleared first so repeated clicks replace the grid instead of
                // stacking grids.
                container.removeAllViews();
                GridView gridView = new GridView(activity);
                // Five times the default friction makes flings stop sooner.
                gridView.setFriction(ViewConfiguration.getScrollFriction() * 5);
                gridView.setFastScrollEnabled(false);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                gridView.setLayoutParams(new GridView.LayoutParams(-1, -2));
                gridView.setNumColumns(5);
                gridView.setColumnWidth(-1);
                gridView.setVerticalSpacing(5);
                gridView.setHorizontalSpacing(5);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setAdapter(activity.new FavoritesAdapter(activity.favorites));
                container.addView(gridView);

                // Grid positions index favourites directly because the adapter was built from that
                // same list. The handler runs later, so the surrounding try does not cover it, and
                // a favourite missing any of these fields makes toString throw uncaught.
                gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id) {
                        final int _position = position;
                        activity.playIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
                        activity.playIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
                        activity.playIntent.putExtra("vod_id", activity.favorites.get((int)_position).get("stream_id").toString());
                        activity.playIntent.putExtra("vod_cover", activity.favorites.get((int)_position).get("stream_icon").toString());
                        activity.playIntent.putExtra("name", activity.favorites.get((int)_position).get("name").toString());
                        activity.playIntent.putExtra("extension", activity.favorites.get((int)_position).get("container_extension").toString());
                        activity.playIntent.setClass(activity.getApplicationContext(), VodInfoActivity.class);
                        activity.startActivity(activity.playIntent);
                    }
                });

                gridView.setOnItemLongClickListener(new GridView.OnItemLongClickListener() {
                    public boolean onItemLongClick(AdapterView<?> parent, View itemView, final int position, long id) {
                        final int _position = position;
                        LinearLayout layout = ((LinearLayout) activity.findViewById(R.id.linear10));
                        layout.removeAllViews();
                        activity.vibrator.vibrate(100);
                        // The name is read before the entry is removed from the list, because
                        // removal shifts the positions that follow.
                        AppUtils.showMessage(activity.getApplicationContext(), activity.favorites.get((int)_position).get("name").toString().concat(" ").concat(activity.getString(R.string.fav_del)));
                        // The favourite is deleted from the stored "fv" list first, then from the
                        // in-memory list, so both stay in step.
                        AppUtils.removeFavourite(activity.savePrefs, "fv", activity.favorites.get((int)_position));
                        activity.favorites.remove((int)_position);
                        activity.favoritesList.setAdapter(activity.new FavoritesAdapter(activity.favorites));
                        GridView newGridView = new GridView(activity);
                        newGridView.setFriction(ViewConfiguration.getScrollFriction() * 5);
                        newGridView.setLayoutParams(new GridView.LayoutParams(-1, -2));
                        newGridView.setNumColumns(5);
                        newGridView.setColumnWidth(-1);
                        newGridView.setVerticalSpacing(5);
                        newGridView.setHorizontalSpacing(5);
                        newGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                        newGridView.setAdapter(activity.new FavoritesAdapter(activity.favorites));
                        newGridView.setFastScrollEnabled(false);
                        layout.addView(newGridView);
                        // After the grid is rebuilt, the show-favourites button's click handler
                        // runs again.
                        activity.showFavouritesButton.performClick();
                        return true;
                    }
                });
            } catch (Exception e) {
            }
            // With three favourites left, for example, the label reads the fav_vods text followed
            // by " (3)".
            activity.countText.setText(activity.getString(R.string.fav_vods).concat(" (".concat(String.valueOf((long)(activity.favorites.size())).concat(")"))));
        }
    }
}
