/*
 * Filters the series catalogue live as the user types. On each text change, onTextChanged reloads
 * the stored series list from the JSON kept under "series", removes locked entries through
 * dropLocked, and keeps only names containing the query. It then rebuilds a five-column poster
 * grid inside the linear10 container. A tap on a grid item opens the series info screen, and a
 * long press saves the item to the "fs" favourites list. The other two callbacks are empty.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

public class SeriesSearchWatcher implements TextWatcher {
   public final SeriesActivity activity;
   public SeriesSearchWatcher(SeriesActivity activity) {
      this.activity = activity;
   }
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      final String query = s.toString();
      // Reloading from preferences on every change means filtering always starts from the full
      // stored list, so deleting characters widens the result again.
      activity.seriesItems = new Gson().fromJson(activity.favoritesPrefs.getString("series", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
      activity.dropLocked(activity.seriesItems);
      // lastIndex holds the unfiltered count and fixes the loop length, while currentIndex starts
      // at the last element.
      activity.lastIndex = activity.seriesItems.size();
      activity.currentIndex = activity.lastIndex - 1;
      // Walk the list from the end and drop every series whose name does not match the query
      for (int i = 0; i < (int)(activity.lastIndex); i++) {
         activity.seriesName = activity.seriesItems.get((int)activity.currentIndex).get("name").toString();
         // An entry goes if the query is longer than the name or the lower-cased name lacks the
         // lower-cased query. For example, "bad" keeps "Breaking Bad" and drops "Lost", and an
         // empty query keeps every name.
         if ((query.length() > activity.seriesName.length()) || (!activity.seriesName.toLowerCase().contains(query.toLowerCase()))) {
            activity.seriesItems.remove((int)(activity.currentIndex));
         }
         // Called once per checked entry to step currentIndex. The walk starts at the end, so a
         // removal only shifts positions already checked.
         SeriesActivity.decrementIndex(activity);
      }
      // seriesList and the grid built below each get their own adapter over the same filtered list
      // object.
      activity.seriesList.setAdapter(activity.new SeriesPosterAdapter(activity.seriesItems));
      ((BaseAdapter)activity.seriesList.getAdapter()).notifyDataSetChanged();
      // Create a grid view
      LinearLayout linearLayout = activity.findViewById(R.id.linear10);
      // The container is emptied first so each keystroke replaces the previous grid instead of
      // stacking another one beneath it.
      linearLayout.removeAllViews();
      GridView gridView=new GridView(activity);
      // Scroll friction is set to four times the platform default, so flings stop sooner.
      gridView.setFriction((ViewConfiguration.getScrollFriction())*4);
      GridView.LayoutParams params = new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT);
      gridView.setLayoutParams(params);
      // Five columns stretched to fill the width, with 5 of spacing in both directions.
      gridView.setNumColumns(5);
      gridView.setColumnWidth(GridView.AUTO_FIT);
      gridView.setVerticalSpacing(5);
      gridView.setHorizontalSpacing(5);
      gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
      gridView.setAdapter(activity.new SeriesPosterAdapter(activity.seriesItems));
      linearLayout.addView(gridView);
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The handler reads seriesItems when the tap happens, copying the entry's fields
               // into launchIntent as extras. episode_run_time and releaseDate are renamed "e_r_t"
               // and "rd" on the way.
               activity.launchIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
               activity.launchIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
               activity.launchIntent.putExtra("series_id", activity.seriesItems.get((int)position).get("series_id").toString());
               activity.launchIntent.putExtra("series_cover", activity.seriesItems.get((int)position).get("cover").toString());
               activity.launchIntent.putExtra("name", activity.seriesItems.get((int)position).get("name").toString());
               activity.launchIntent.putExtra("plot", activity.seriesItems.get((int)position).get("plot").toString());
               activity.launchIntent.putExtra("cast", activity.seriesItems.get((int)position).get("cast").toString());
               activity.launchIntent.putExtra("director", activity.seriesItems.get((int)position).get("director").toString());
               activity.launchIntent.putExtra("genre", activity.seriesItems.get((int)position).get("genre").toString());
               activity.launchIntent.putExtra("e_r_t", activity.seriesItems.get((int)position).get("episode_run_time").toString());
               activity.launchIntent.putExtra("rd", activity.seriesItems.get((int)position).get("releaseDate").toString());
               activity.launchIntent.putExtra("youtube_trailer", activity.seriesItems.get((int)position).get("youtube_trailer").toString());
               activity.launchIntent.setClass(activity.getApplicationContext(), SeriesinfoActivity.class);
               activity.startActivity(activity.launchIntent);
            }
      });
      gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
               // A long press builds a fresh favourite record from the entry's fields. Its
               // "unique" key is the username joined with server_url, which ties the favourite to
               // the current account and server.
               activity.selectedItem = new HashMap<>();
               activity.selectedItem.put("name", activity.seriesItems.get((int)position).get("name").toString());
               activity.selectedItem.put("series_id", activity.seriesItems.get((int)position).get("series_id").toString());
               activity.selectedItem.put("cover", activity.seriesItems.get((int)position).get("cover").toString());
               activity.selectedItem.put("plot", activity.seriesItems.get((int)position).get("plot").toString());
               activity.selectedItem.put("cast", activity.seriesItems.get((int)position).get("cast").toString());
               activity.selectedItem.put("director", activity.seriesItems.get((int)position).get("director").toString());
               activity.selectedItem.put("genre", activity.seriesItems.get((int)position).get("genre").toString());
               activity.selectedItem.put("episode_run_time", activity.seriesItems.get((int)position).get("episode_run_time").toString());
               activity.selectedItem.put("releaseDate", activity.seriesItems.get((int)position).get("releaseDate").toString());
               activity.selectedItem.put("youtube_trailer", activity.seriesItems.get((int)position).get("youtube_trailer").toString());
               activity.selectedItem.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));
               // AppUtils.isFavourite checks the stored "fs" JSON against this name and unique
               // key; a match only shows a message and stores nothing.
               if (AppUtils.isFavourite(activity.favoritesPrefs.getString("fs", ""), activity.seriesItems.get((int)position).get("name").toString(), activity.selectedItem.get("unique").toString())) {
                  AppUtils.showMessage(activity.getApplicationContext(), "duplicate entry. it is already exist in favourite menu");
               }
               else {
                  // Otherwise the stored list is read, the record appended and the whole list
                  // written back as JSON under "fs"; commit() writes synchronously before the
                  // message is shown.
                  activity.favoriteItems = app.util.AppUtils.readList(activity.favoritesPrefs.getString("fs", ""));
                  activity.favoriteItems.add(activity.selectedItem);
                  final SharedPreferences.Editor editPrefs = activity.favoritesPrefs.edit();
                  editPrefs.putString("fs", new Gson().toJson(activity.favoriteItems));
                  editPrefs.commit();
                  AppUtils.showMessage(activity.getApplicationContext(), activity.seriesItems.get((int)position).get("name").toString().concat(" added successfully to favourite menu"));
                  activity.vibrator.vibrate((long)(100));
               }
               // This vibration runs in both branches, so a successful add vibrates twice and a
               // duplicate once.
               activity.vibrator.vibrate((long)(100));
               // Returning true consumes the long press so the item's click handler does not also
               // run.
               return true;
            }
      });
      try {
         // The title shows the filtered count, e.g. five matches give the all_series text followed
         // by " (5)". Any exception while setting it is swallowed.
         activity.titleText.setText(activity.getString(R.string.all_series).concat(" (".concat(String.valueOf((long)(activity.seriesItems.size())).concat(")"))));
      } catch(Exception e) {
      }
   }

   @Override
   public void afterTextChanged(Editable s) {
   }

}
