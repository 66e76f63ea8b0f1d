/*
 * Shows the current user's favourite series on the series screen. It parses the "fs" preference
 * into maps and keeps only the entries whose "unique" value matches this user and server. It then
 * replaces the linear10 container with a five-column poster grid. A tap opens the series details
 * with the entry's fields as extras. A long press deletes the favourite from preferences and
 * memory, rebuilds the grid and clicks the favourites button again. The title ends with the
 * remaining count.
 */
package app.listeners;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.SeriesActivity;
import com.s9h.stariptv9.SeriesinfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public  class SeriesFavoritesClickHandler implements View.OnClickListener {
	public final SeriesActivity activity;

	public SeriesFavoritesClickHandler(SeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The category adapter and title are reset before the empty check, so they change even
		// when there are no favourites.
		activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categoryItems));
		activity.titleText.setText(activity.getString(R.string.fav_series));
		// With nothing stored, the container is emptied and the method returns early: the title
		// gets no count, and favoriteItems keeps its previous value.
		if (activity.favoritesPrefs.getString("fs", "").equals("")) {
			((LinearLayout) activity.findViewById(R.id.linear10)).removeAllViews();
			return;
		}
		try {
			// Every "stream_icon" text in the stored JSON becomes "cover", so entries saved from
			// other lists expose the "cover" key read on tap.
			activity.favoriteItems = new Gson().fromJson(activity.favoritesPrefs.getString("fs", "").replace("stream_icon", "cover"), new TypeToken<ArrayList<HashMap<String, Object>>>() {
	}.getType());
			// currentIndex starts at the last element and itemCount fixes the number of passes
			// before any removal. Removing from the end leaves lower indices valid.
			activity.currentIndex = activity.favoriteItems.size() - 1;
			activity.itemCount = (long) activity.favoriteItems.size();
			// Walk backwards and drop favourites that belong to another user or server
			for (int i = 0; i < activity.itemCount; i++) {
				// The match key is username followed by server_url, for example "ann" and "srv"
				// give "annsrv". An entry without "unique" throws, and the outer catch then skips
				// building the grid.
				if (!activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")).equals(activity.favoriteItems.get((int) activity.currentIndex).get("unique").toString())) {
					activity.favoriteItems.remove((int) activity.currentIndex);
				}
				// Example with 3 items: the passes check indices 2, 1 and 0, one per pass,
				// whatever was removed.
				activity.currentIndex = (long) (((int) activity.currentIndex) - 1);
			}
			// The favourites list gets its own adapter over the same list object the grid uses
			// below.
			activity.favoritesList.setAdapter(activity.new FavoritePosterAdapter(activity.favoriteItems));
			LinearLayout layout = (LinearLayout) activity.findViewById(R.id.linear10);
			layout.removeAllViews();
			// Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
			AbsListView.LayoutParams gridParams = new AbsListView.LayoutParams(-1, -2);
			GridView gridView = new GridView(activity);
			// Four times the default friction makes flings stop sooner.
			gridView.setFriction(ViewConfiguration.getScrollFriction() * 4);
			gridView.setLayoutParams(gridParams);
			gridView.setNumColumns(5);
			gridView.setColumnWidth(-1);
			gridView.setVerticalSpacing(5);
			gridView.setHorizontalSpacing(5);
			// The column width stretches so that five columns fill the row.
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setAdapter(activity.new FavoritePosterAdapter(activity.favoriteItems));
			layout.addView(gridView);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					activity.launchIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
					activity.launchIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
					// Each key read here must be present in the entry; a missing one makes get
					// return null and toString throw.
					activity.launchIntent.putExtra("series_id", activity.favoriteItems.get((int) position).get("series_id").toString());
					activity.launchIntent.putExtra("series_cover", activity.favoriteItems.get((int) position).get("cover").toString());
					activity.launchIntent.putExtra("name", activity.favoriteItems.get((int) position).get("name").toString());
					activity.launchIntent.putExtra("plot", activity.favoriteItems.get((int) position).get("plot").toString());
					activity.launchIntent.putExtra("cast", activity.favoriteItems.get((int) position).get("cast").toString());
					activity.launchIntent.putExtra("director", activity.favoriteItems.get((int) position).get("director").toString());
					activity.launchIntent.putExtra("genre", activity.favoriteItems.get((int) position).get("genre").toString());
					// Two keys are renamed for the extras: episode_run_time is sent as "e_r_t" and
					// releaseDate as "rd".
					activity.launchIntent.putExtra("e_r_t", activity.favoriteItems.get((int) position).get("episode_run_time").toString());
					activity.launchIntent.putExtra("rd", activity.favoriteItems.get((int) position).get("releaseDate").toString());
					activity.launchIntent.putExtra("youtube_trailer", activity.favoriteItems.get((int) position).get("youtube_trailer").toString());
					activity.launchIntent.setClass(activity.getApplicationContext(), SeriesinfoActivity.class);
					activity.startActivity(activity.launchIntent);
				}
			});
			gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// The container is emptied first, so the grid that fired this event is
					// discarded and replaced below.
					LinearLayout layout = (LinearLayout) activity.findViewById(R.id.linear10);
					layout.removeAllViews();
					// A vibration of 100 ms confirms the removal.
					activity.vibrator.vibrate((long) 100);
					AppUtils.showMessage(activity.getApplicationContext(), activity.favoriteItems.get(position).get("name").toString().concat(" ").concat(activity.getString(R.string.fav_del)));
					// The entry is removed from preferences before it is removed from the list, so
					// position still points at the right map.
					AppUtils.removeFavourite(activity.favoritesPrefs, "fs", activity.favoriteItems.get(position));
					activity.favoriteItems.remove(position);
					activity.favoritesList.setAdapter(activity.new FavoritePosterAdapter(activity.favoriteItems));
					AbsListView.LayoutParams gridParams = new AbsListView.LayoutParams(-1, -2);
					GridView gridView = new GridView(activity);
					gridView.setFriction(ViewConfiguration.getScrollFriction() * 4);
					gridView.setLayoutParams(gridParams);
					gridView.setNumColumns(5);
					gridView.setColumnWidth(-1);
					gridView.setVerticalSpacing(5);
					gridView.setHorizontalSpacing(5);
					gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
					gridView.setAdapter(activity.new FavoritePosterAdapter(activity.favoriteItems));
					layout.addView(gridView);
					// performClick invokes the favourites button's click listener, which renders
					// the screen again.
					activity.favoritesButton.performClick();
					return true;
				}
			});
		} catch (Exception ignored) {
		}
		try {
			// The title shows the remaining count, for example 4 favourites gives "… (4)". A null
			// list throws here and is ignored.
			activity.titleText.setText(activity.getString(R.string.fav_series).concat(" (".concat(String.valueOf((long) activity.favoriteItems.size()).concat(")"))));
		} catch (Exception ignored) {
		}
	}
}
