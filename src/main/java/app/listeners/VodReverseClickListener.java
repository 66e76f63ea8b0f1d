/*
 * Click handler that flips the order of the VOD list and rebuilds its display. It reverses
 * vodStreams in place, sets a new VodAdapter on vodList, then replaces the children of linear10
 * with a fresh five-column GridView over the same list. A tap on the grid opens VodInfoActivity
 * with the stream's details and the login extras. A long press adds the stream to the favourites
 * JSON under "fv" in savePrefs. sortIcon's rotation flips between 180 and 360 degrees to mark
 * which order is current.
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

import com.google.gson.Gson;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.VodActivity;
import com.s9h.stariptv9.VodInfoActivity;

import java.util.HashMap;

public class VodReverseClickListener implements View.OnClickListener {
    public final VodActivity vodActivity;

    public VodReverseClickListener(VodActivity vodActivity) {
        this.vodActivity = vodActivity;
    }

    @Override
    public void onClick(View v) {
        // Each pass appends the item at currentIndex and then removes it from its old slot, so the
        // size stays at initialSize. For [A,B,C] with currentIndex going 2, 1, 0, the list becomes
        // [A,B,C], [A,C,B], then [C,B,A].
        vodActivity.currentIndex = vodActivity.vodStreams.size() - 1.0;
        vodActivity.initialSize = vodActivity.vodStreams.size();
        // Reverse the list in place by moving items from the back to the end
        for (int i = 0; i < (int) vodActivity.initialSize; i++) {
            vodActivity.selectedItem = vodActivity.vodStreams.get((int) vodActivity.currentIndex);
            vodActivity.vodStreams.add(vodActivity.selectedItem);
            // The (int) cast picks remove(int). The old slot is still at currentIndex because the
            // copy was added at the end, after it.
            vodActivity.vodStreams.remove((int) vodActivity.currentIndex);
            VodActivity.decrementIndex(vodActivity);
        }

        vodActivity.vodList.setAdapter(vodActivity.new VodAdapter(vodActivity.vodStreams));
        ((BaseAdapter) vodActivity.vodList.getAdapter()).notifyDataSetChanged();

        // Removing all views from linear10 drops the previous grid, so repeated clicks do not
        // stack grids.
        LinearLayout layout = (LinearLayout) vodActivity.findViewById(R.id.linear10);
        layout.removeAllViews();

        GridView vodGrid = new GridView(vodActivity);
        // Scroll friction is four times the platform default, so flings stop sooner.
        vodGrid.setFriction(ViewConfiguration.getScrollFriction() * 4.0f);
        vodGrid.setFastScrollEnabled(false);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        vodGrid.setLayoutParams(params);
        vodGrid.setNumColumns(5);
        vodGrid.setColumnWidth(GridView.AUTO_FIT);
        vodGrid.setVerticalSpacing(5);
        vodGrid.setHorizontalSpacing(5);
        vodGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        vodGrid.setAdapter(vodActivity.new VodAdapter(vodActivity.vodStreams));

        layout.addView(vodGrid);
        vodGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes vodStreams directly because the grid's adapter was built from
                // that list, so a tap picks the entry in its current order. The single playIntent
                // is reused, so extras from an earlier tap stay unless overwritten here.
                vodActivity.playIntent.putExtra(
                        "username",
                        vodActivity.getIntent().getStringExtra("username")
                );
                vodActivity.playIntent.putExtra(
                        "password",
                        vodActivity.getIntent().getStringExtra("password")
                );
                vodActivity.playIntent.putExtra(
                        "vod_id",
                        vodActivity.vodStreams.get(position).get("stream_id").toString()
                );
                vodActivity.playIntent.putExtra(
                        "vod_cover",
                        vodActivity.vodStreams.get(position).get("stream_icon").toString()
                );
                vodActivity.playIntent.putExtra(
                        "name",
                        vodActivity.vodStreams.get(position).get("name").toString()
                );
                vodActivity.playIntent.putExtra(
                        "extension",
                        vodActivity.vodStreams.get(position).get("container_extension").toString()
                );
                vodActivity.playIntent.setClass(
                        vodActivity.getApplicationContext(),
                        VodInfoActivity.class
                );
                vodActivity.startActivity(vodActivity.playIntent);
            }
        });

        vodGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                vodActivity.extras = new HashMap<>();
                vodActivity.extras.put(
                        "name",
                        vodActivity.vodStreams.get(position).get("name").toString()
                );
                vodActivity.extras.put(
                        "stream_icon",
                        vodActivity.vodStreams.get(position).get("stream_icon").toString()
                );
                vodActivity.extras.put("stream_id", vodActivity.vodStreams.get(position).get("stream_id").toString());
                vodActivity.extras.put("container_extension", vodActivity.vodStreams.get(position).get("container_extension").toString());
                // The "unique" value joins the login username with the saved server_url, tying the
                // favourite to this account and server.
                vodActivity.extras.put("unique", vodActivity.getIntent().getStringExtra("username").concat(vodActivity.infoPrefs.getString("server_url", "")));

                String existing = vodActivity.savePrefs.getString("fv", "");
                String name = vodActivity.vodStreams.get(position).get("name").toString();

                // isFavourite is checked against the stored "fv" text, the title and the unique
                // value; a match only shows the duplicate message and stores nothing.
                if (app.util.AppUtils.isFavourite(existing, name, vodActivity.extras.get("unique").toString())) {
                    app.util.AppUtils.showMessage(
                            vodActivity.getApplicationContext(),
                            "duplicate entry. it is already exist in favourite menu"
                    );
                } else {
                    // the saved list: the details screen or the favourites view may have changed it since
                    vodActivity.favorites = app.util.AppUtils.readList(vodActivity.savePrefs.getString("fv", ""));
                    vodActivity.favorites.add(vodActivity.extras);
                    SharedPreferences.Editor editor = vodActivity.savePrefs.edit();
                    editor.putString(
                            "fv",
                            new Gson().toJson(vodActivity.favorites)
                    ).apply();

                    app.util.AppUtils.showMessage(
                            vodActivity.getApplicationContext(),
                            vodActivity.vodStreams.get(position).get("name").toString()
                                    .concat(" added successfully to favourite menu")
                    );
                    vodActivity.vibrator.vibrate(100L);
                }
                // This vibrate runs on both outcomes. Returning true consumes the long press, so
                // the tap handler does not also fire.
                vodActivity.vibrator.vibrate(100L);
                return true;
            }
        });

        // The rotation doubles as the order flag: a first click from rotation 0 sets 180, the next
        // sets 360, then 180 again.
        if (vodActivity.sortIcon.getRotation() == 180.0f) {
            vodActivity.sortIcon.setRotation(360.0f);
        } else {
            vodActivity.sortIcon.setRotation(180.0f);
        }
    }
}
