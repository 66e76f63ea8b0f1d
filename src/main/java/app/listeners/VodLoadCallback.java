/*
 * Handles the HTTP response that lists all VOD streams. It rewrites nulls and empty fields in the
 * raw JSON, parses it and drops streams in parental-locked categories. The text form is cached in
 * two preference files. A new five-column GridView is built in the linear10 container. Tapping a
 * tile opens VodInfoActivity with the stream's fields as extras. A long press adds the stream to
 * the favourites saved under "fv". At the end the loading panel is hidden and the screen's
 * controls are enabled.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.VodActivity;
import com.s9h.stariptv9.VodInfoActivity;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VodLoadCallback implements HttpLoader.LoadCallback
{
    public final VodActivity activity;

    /**
     * Replaced by a new GridView on each response; the old grid leaves the layout through
     * removeAllViews.
     */
    public GridView gridView;

    public VodLoadCallback(VodActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onResponse(String tag, String allVods) {
        // Order matters: category_id nulls become "0" before the general null rewrite, which would
        // otherwise turn them into the string "null". Example: {"category_id":null,"name":""}
        // becomes {"category_id":"0","name":"0"}. A null that is the last field (no comma after
        // it) stays null.
        activity.vodStreams = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(allVods.replace("\"category_id\":null",
                "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"").replace("stream_icon\":\"\"", "stream_icon\":\"https://vignerveldatabase/images/3/3f/No_Image_Cover.jpg\""), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());


        // The index starts at the last element, and initialSize fixes the loop count before
        // removals shrink the list. Removing at index i shifts only entries already visited. With
        // three streams, the loop checks 2, 1, 0.
        activity.currentIndex = activity.vodStreams.size() - 1;
        activity.initialSize = activity.vodStreams.size();
        // Walk the list backwards and drop streams whose category is parental-locked
        for (int i = 0; i < activity.initialSize; i++)
        {
            // The lock key is the category id plus "_v", so category "12" is locked when the key
            // "12_v" holds "locked".
            if (activity.parentalPrefs.getString(activity.vodStreams.get((int) activity.currentIndex).get("category_id").toString().concat("_v"), "").equals("locked")) {
                activity.vodStreams.remove((int) activity.currentIndex);
            }
            activity.currentIndex--;
        }

        activity.vodList.setAdapter(activity.new VodAdapter(activity.vodStreams));
        // The full rewritten response is cached, not the filtered list, so locked streams stay in
        // the saved text. commit() writes synchronously.
        activity.savePrefs.edit().putString("vod", allVods.replace("\"category_id\":null",
                "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"").replace("stream_icon\":\"\"", "stream_icon\":\"https://vio_Image_Cover.jpg\"")).commit();
        activity.savePrefsCache.edit().putString("vod", allVods.replace("\"category_id\":null",
                "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"").replace("stream_icon\":\"\"", "stream_icon\":\"https://vignette.weld_Cover.jpg\"")).commit();
        activity.favorites = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(activity.savePrefs.getString("fv", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

        // Clearing the container keeps a second response from stacking another grid beside the
        // first.
        LinearLayout gridHolder = (LinearLayout) activity.findViewById(R.id.linear10);
        gridHolder.removeAllViews();

        gridView = new GridView(activity);
        // Four times the default scroll friction makes flings stop sooner.
        gridView.setFriction(ViewConfiguration.getScrollFriction()  * 4);
        gridView.setFastScrollEnabled(false);
        gridView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT));
        gridView.setNumColumns(5);
        gridView.setColumnWidth(GridView.LayoutParams.MATCH_PARENT);
        gridView.setVerticalSpacing(5);
        gridView.setHorizontalSpacing(1);

        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                Log.v("onScroll", "onScroll");
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                Log.v("onScrollStateChanged", "onScrollStateChanged");
            }
        });

        // If setting the adapter or adding the view throws, the error is swallowed and no grid
        // appears. The listeners below are still attached.
        try
        {
            gridView.setAdapter(activity.new VodAdapter(activity.vodStreams));
            gridHolder.addView(gridView);
        }
        catch (Exception ex)
        {
        }

        // The tapped position indexes the filtered vodStreams, the same list the adapter shows.
        // The vod_id and extension extras set here are what the download listener later uses to
        // build the movie URL.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                    {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                        {
                                            activity.playIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
                                            activity.playIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
                                            activity.playIntent.putExtra("vod_id", activity.vodStreams.get(position).get("stream_id").toString());
                                            activity.playIntent.putExtra("vod_cover", activity.vodStreams.get(position).get("stream_icon").toString());
                                            activity.playIntent.putExtra("name", activity.vodStreams.get(position).get("name").toString());
                                            activity.playIntent.putExtra("extension", activity.vodStreams.get(position).get("container_extension").toString());
                                            activity.playIntent.setClass(activity.getApplicationContext(), VodInfoActivity.class);
                                            activity.startActivity(activity.playIntent);
                                        }
                                    }

        );

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
                                            {
                                                @Override
                                                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
                                                {
                                                    activity.extras = new HashMap<>();
                                                    activity.extras.put("name", activity.vodStreams.get(position).get("name").toString());
                                                    activity.extras.put("stream_icon", activity.vodStreams.get(position).get("stream_icon").toString());
                                                    activity.extras.put("stream_id", activity.vodStreams.get(position).get("stream_id").toString());
                                                    activity.extras.put("container_extension", activity.vodStreams.get(position).get("container_extension").toString());
                                                    // The favourite's unique key is the username
                                                    // followed by the server URL. Together with the
                                                    // name, it decides whether the entry is a duplicate.
                                                    activity.extras.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));

                                                    if (AppUtils.isFavourite(activity.savePrefs.getString("fv", ""), activity.vodStreams.get(position).get("name").toString(), activity.extras.get("unique").toString()))
                                                        AppUtils.showMessage(activity.getApplicationContext(),"duplicate entry. it is already exist in favourite menu");
                                                    else
                                                    {
                                                        // the saved list: the details screen or the favourites view may have changed it since
                                                        activity.favorites = app.util.AppUtils.readList(activity.savePrefs.getString("fv", ""));
                                                        // The reread list gets the new entry, and the whole
                                                        // list is written back as JSON under "fv".
                                                        activity.favorites.add(activity.extras);
                                                        activity.savePrefs.edit().putString("fv", new Gson().toJson(activity.favorites)).commit();
                                                        AppUtils.showMessage(activity.getApplicationContext(),activity.vodStreams.get(position).get("name").toString().concat(" added successfully to favourite menu"));
                                                        activity.vibrator.vibrate(100);
                                                    }
                                                    activity.vibrator.vibrate(100);
                                                    // Returning true consumes the long press, so no tap
                                                    // follows it.
                                                    return true;
                                                }
                                            }

        );

        activity.progressLayout.setVisibility(View.GONE);
        // With 250 streams left after filtering, the label reads the all_vods string followed by "
        // (250)".
        activity.countText.setText(activity.getString(R.string.all_vods).concat(" (".concat(String.valueOf((long) activity.vodStreams.size()).concat(")"))));
        activity.showAllButton.setEnabled(true);
        activity.showFavouritesButton.setEnabled(true);
        activity.categoryList.setEnabled(true);
        activity.backIcon.setEnabled(true);
    }

    @Override
    public void onErrorResponse(String tag, String message) {

    }
}
