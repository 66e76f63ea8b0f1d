/*
 * Shows the series section of an IPTV player: a category list, a five-column poster grid of
 * series, a series list and a favorites list. onCreate binds the views and attaches listener
 * objects. For categories and for series separately, it either requests the data from the server's
 * player_api.php using credentials from the "info" preferences, or parses a cached JSON copy with
 * Gson and removes entries whose category is marked locked in the "parental_c" preferences. The
 * listener and callback classes each receive this activity and work on its public fields, so the
 * lists, index counters and preference handles are shared state. Three inner adapters draw series
 * posters, favorite posters and category names.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CategoryItemClickListener;
import app.listeners.CategoryItemLongClickListener;
import app.listeners.CrashHandler;
import app.listeners.FavoriteTypeToken;
import app.listeners.HttpLoader;
import app.listeners.SeriesReverseClickListener;
import app.listeners.SeriesSettingsFocusListener;
import app.listeners.SeriesButtonFocusListener;
import app.listeners.SeriesLoginFocusListener;
import app.listeners.SeriesCategoryCallback;
import app.listeners.SeriesFavoriteLongClickListener;
import app.listeners.SeriesFavoritesClickHandler;
import app.listeners.SeriesFinishClickListener;
import app.listeners.SeriesSearchFocusListener;
import app.listeners.SeriesFocusListener3;
import app.listeners.SeriesSortFocusListener;
import app.listeners.SeriesItemClickListener;
import app.listeners.SeriesItemClickListener2;
import app.listeners.SeriesItemClickListener3;
import app.listeners.SeriesItemLongClickListener;
import app.listeners.SeriesListToken;
import app.listeners.SeriesListTypeToken;
import app.listeners.SeriesLoadCallback;
import app.listeners.SeriesLoadClickListener;
import app.listeners.SeriesLoginClickListener;
import app.listeners.SeriesLongClickListener;
import app.listeners.SeriesNoOpClickListener;
import app.listeners.SeriesSearchToggleListener;
import app.listeners.SeriesSearchWatcher;
import app.listeners.SeriesSettingsClickListener;
import app.listeners.SeriesTypeToken;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Every view, list and counter is a public field so the separate listener and callback classes,
 * each constructed with this activity, can read and change them.
 */
public class SeriesActivity extends AppCompatActivity {
	
	public LinearLayout mainLayout;
	public LinearLayout headerRow;
	public LinearLayout toolbarRow;
	public LinearLayout filterRow;
	public LinearLayout footerRow;
	public ImageView closeImage;
	public EditText searchField;
	public ImageView searchImage;
	public ImageView loginImage;
	public ImageView settingsImage;
	public TextView clockText;
	public LinearLayout categoryPanel;
	public LinearLayout gridPanel;
	public Button allSeriesButton;
	public Button favoritesButton;
	public ListView categoryList;
	public LinearLayout detailPanel;
	public LinearLayout emptyPanel;
	public ListView favoritesList;
	public LinearLayout seriesGridHolder;
	public TextView titleText;
	public ImageView sortImage;
	public ProgressBar loadingBar;
	public ListView seriesList;
	public HttpLoader categoryLoader;
	public HttpLoader.LoadCallback categoryCallback;
	public HttpLoader seriesLoader;
	public HttpLoader.LoadCallback seriesCallback;
	public Vibrator vibrator;
	/**
	 * favoritesPrefs and cachePrefs both open the "save" file, so favorites ("fs") and the cached
	 * category and series JSON ("s_cat", "series") share one preferences file.
	 */
	public SharedPreferences favoritesPrefs;
	/**
	 * Keys are a category id followed by "_s"; the value "locked" hides that category and the
	 * series in it.
	 */
	public SharedPreferences parentalPrefs;
	/**
	 * Supplies server_url, username and password for the request URLs and the favorite-match key.
	 */
	public SharedPreferences infoPrefs;
	public SharedPreferences cachePrefs;
	public HashMap<String, Object> selectedItem = new HashMap<>();
	/**
	 * Used as a list position by casting to int; the filtering loops in onCreate count it down
	 * from size - 1.
	 */
	public double currentIndex = 0.0;
	public String pendingText = "";
	public double lastIndex = 0.0;
	/**
	 * Holds the list size taken before filtering, so each loop runs once per original element even
	 * though removals shrink the list.
	 */
	public double itemCount = 0.0;
	public String seriesName = "";
	public HashMap<String, Object> movedItem = new HashMap<>();
	public ArrayList<HashMap<String, Object>> categoryItems = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> seriesItems = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> favoriteItems = new ArrayList<>();
	public Calendar clock = Calendar.getInstance();
	public Intent launchIntent = new Intent();
	public Intent returnIntent = new Intent();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.series);

		mainLayout = (LinearLayout) findViewById(R.id.linear1);
		headerRow = (LinearLayout) findViewById(R.id.linear2);
		toolbarRow = (LinearLayout) findViewById(R.id.linear7);
		filterRow = (LinearLayout) findViewById(R.id.linear11);
		footerRow = (LinearLayout) findViewById(R.id.linear13);
		closeImage = (ImageView) findViewById(R.id.imageview5);
		searchField = (EditText) findViewById(R.id.edittext1);
		searchImage = (ImageView) findViewById(R.id.imageview3);
		loginImage = (ImageView) findViewById(R.id.imageview14);
		settingsImage = (ImageView) findViewById(R.id.settings);
		clockText = (TextView) findViewById(R.id.textview2);
		categoryPanel = (LinearLayout) findViewById(R.id.linear8);
		gridPanel = (LinearLayout) findViewById(R.id.linear9);
		allSeriesButton = (Button) findViewById(R.id.button1);
		favoritesButton = (Button) findViewById(R.id.button2);
		categoryList = (ListView) findViewById(R.id.listview3);
		detailPanel = (LinearLayout) findViewById(R.id.linear16);
		emptyPanel = (LinearLayout) findViewById(R.id.linear15);
		favoritesList = (ListView) findViewById(R.id.listview5);
		seriesGridHolder = (LinearLayout) findViewById(R.id.linear10);
		titleText = (TextView) findViewById(R.id.textview3);
		sortImage = (ImageView) findViewById(R.id.imageview4);
		loadingBar = (ProgressBar) findViewById(R.id.progressbar1);
		seriesList = (ListView) findViewById(R.id.listview4);
		// Categories and series each get their own loader and callback, so the two requests can
		// run independently.
		categoryLoader = new HttpLoader(this);
		seriesLoader = new HttpLoader(this);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		favoritesPrefs = getSharedPreferences("save", Activity.MODE_PRIVATE);
		parentalPrefs = getSharedPreferences("parental_c", Activity.MODE_PRIVATE);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		cachePrefs = getSharedPreferences("save", Activity.MODE_PRIVATE);

		favoritesButton.setOnFocusChangeListener(new SeriesFocusListener3(this));
		allSeriesButton.setOnFocusChangeListener(new SeriesButtonFocusListener(this));
		searchImage.setOnFocusChangeListener(new SeriesSearchFocusListener(this));
		settingsImage.setOnFocusChangeListener(new SeriesSettingsFocusListener(this));
		loginImage.setOnFocusChangeListener(new SeriesLoginFocusListener(this));
		sortImage.setOnFocusChangeListener(new SeriesSortFocusListener(this));
		closeImage.setOnClickListener(new SeriesFinishClickListener(this));
		searchField.addTextChangedListener(new SeriesSearchWatcher(this));
		searchImage.setOnClickListener(new SeriesSearchToggleListener(this));
		loginImage.setOnClickListener(new SeriesLoginClickListener(this));
		settingsImage.setOnClickListener(new SeriesSettingsClickListener(this));
		gridPanel.setOnClickListener(new SeriesNoOpClickListener(this));
		allSeriesButton.setOnClickListener(new SeriesLoadClickListener(this));
		favoritesButton.setOnClickListener(new SeriesFavoritesClickHandler(this));
		categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
		categoryList.setOnItemLongClickListener(new CategoryItemLongClickListener(this));
		favoritesList.setOnItemClickListener(new SeriesItemClickListener2(this));
		favoritesList.setOnItemLongClickListener(new SeriesItemLongClickListener(this));
		sortImage.setOnClickListener(new SeriesReverseClickListener(this));
		seriesList.setOnItemClickListener(new SeriesItemClickListener3(this));
		seriesList.setOnItemLongClickListener(new SeriesLongClickListener(this));

		// Both callbacks exist before either request is started below, because they are passed
		// into startRequest.
		categoryCallback = new SeriesCategoryCallback(this);
		seriesCallback = new SeriesLoadCallback(this);
		// These controls stay disabled until series data is present; within this method only the
		// cached-series branch turns them back on.
		allSeriesButton.setEnabled(false);
		favoritesButton.setEnabled(false);
		categoryList.setEnabled(false);
		searchImage.setEnabled(false);

		// An empty "s_cat" means no cached categories, so they are fetched from server_url +
		// "/player_api.php?action=get_series_categories&username=" + username + "&password=" +
		// password, each part read from infoPrefs.
		if (cachePrefs.getString("s_cat", "").equals("")) {
			categoryLoader.startRequest(
					"GET",
					infoPrefs.getString("server_url", "")
							.concat("/player_api.php?action=get_series_categories&username=")
							.concat(infoPrefs.getString("username", "").concat("&")
									.concat("password=")
									.concat(infoPrefs.getString("password", ""))),
					"b\n",
					categoryCallback
			);
		} else {
			// The raw ArrayList cast lets the Gson result be assigned to the typed field; each
			// element is a map of one category's JSON fields.
			categoryItems = (ArrayList) new Gson().fromJson(cachePrefs.getString("s_cat", ""), new SeriesTypeToken(this).getType());
			// Starting at the last index means a removal only shifts elements already checked.
			// With A (locked), B, C: index 2 keeps C, index 1 keeps B, index 0 removes A, leaving
			// B, C.
			currentIndex = categoryItems.size() - 1;
			itemCount = categoryItems.size();
			// Walk backwards and drop categories locked by parental control
			for (int i = 0; i < (int) itemCount; i++) {
				// The parental key is the category id plus "_s", so category_id "12" is looked up
				// as "12_s".
				if (parentalPrefs.getString(categoryItems.get((int) currentIndex).get("category_id").toString().concat("_s"), "").equals("locked")) {
					categoryItems.remove((int) currentIndex);
				}
				currentIndex--;
			}
			categoryList.setAdapter(new CategoryAdapter(categoryItems));
		}

		// On first run an empty JSON array is stored with commit, which writes synchronously, so
		// later reads of "fs" find parseable JSON; favoriteItems stays the empty list created with
		// the field.
		if (favoritesPrefs.getString("fs", "").equals("")) {
			favoritesPrefs.edit().putString("fs", "[]").commit();
		} else {
			favoriteItems = (ArrayList) new Gson().fromJson(favoritesPrefs.getString("fs", ""), new FavoriteTypeToken(this).getType());
		}

		// Same URL pattern as the category request but with action=get_series; the response goes
		// to seriesCallback.
		if (cachePrefs.getString("series", "").equals("")) {
			seriesLoader.startRequest(
					"GET",
					infoPrefs.getString("server_url", "")
							.concat("/player_api.php?action=get_series&username=")
							.concat(infoPrefs.getString("username", "").concat("&")
									.concat("password=")
									.concat(infoPrefs.getString("password", ""))),
					"b\n",
					seriesCallback
			);
		} else {
			// Nulls are rewritten before parsing so later toString calls find a string: a null
			// category_id becomes "0", any other null followed by a comma becomes the text "null",
			// and an empty name becomes "0". Thus {"name":"","category_id":null} parses to name
			// "0" and category_id "0", whose parental key is "0_s".
			seriesItems = (ArrayList) new Gson().fromJson(
					cachePrefs.getString("series", "")
							.replace("\"category_id\":null", "\"category_id\":\"0\"")
							.replace("\":null,", "\":\"null\",")
							.replace("\"name\":\"\"", "\"name\":\"0\""),
					new SeriesListToken(this).getType()
			);
			currentIndex = seriesItems.size() - 1;
			itemCount = seriesItems.size();
			// Walk backwards and drop series whose category is locked by parental control
			for (int i = 0; i < (int) itemCount; i++) {
				if (parentalPrefs.getString(seriesItems.get((int) currentIndex).get("category_id").toString().concat("_s"), "").equals("locked")) {
					seriesItems.remove((int) currentIndex);
				}
				currentIndex--;
			}
			// favoriteItems is parsed again from "fs", this time with the series list token type.
			favoriteItems = (ArrayList) new Gson().fromJson(favoritesPrefs.getString("fs", ""), new SeriesListTypeToken(this).getType());
			// The series ListView and the grid below each get their own adapter over the same
			// seriesItems list.
			seriesList.setAdapter(new SeriesPosterAdapter(seriesItems));

			// R.id.linear10 is the same view as seriesGridHolder; clearing it first means the new
			// grid replaces anything placed there before.
			LinearLayout holder = (LinearLayout) findViewById(R.id.linear10);
			holder.removeAllViews();
			GridView grid = new GridView(this);
			// Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
			grid.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
			// Five columns with STRETCH_COLUMN_WIDTH stretch to fill the row, with 5 px gaps
			// between cells.
			grid.setNumColumns(5);
			grid.setColumnWidth(-1);
			grid.setVerticalSpacing(5);
			grid.setHorizontalSpacing(5);
			grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			grid.setAdapter(new SeriesPosterAdapter(seriesItems));
			holder.addView(grid);
			// The grid has its own click and long-click listeners, separate from those on
			// seriesList.
			grid.setOnItemClickListener(new SeriesItemClickListener(this));
			grid.setOnItemLongClickListener(new SeriesFavoriteLongClickListener(this));

			emptyPanel.setVisibility(View.GONE);
			// Shows the all_series label with the count left after filtering, e.g. 250 remaining
			// series gives "<label> (250)".
			titleText.setText(getString(R.string.all_series).concat(" (".concat(String.valueOf((long) (seriesItems.size())).concat(")"))));
			allSeriesButton.setEnabled(true);
			favoritesButton.setEnabled(true);
			categoryList.setEnabled(true);
			searchImage.setEnabled(true);
		}

		// These run after either branch: the series list is shown, while the search field and
		// favorites list start hidden.
		seriesList.setVisibility(View.VISIBLE);
		// Two lines: 12-hour time with AM/PM, then abbreviated weekday and day-month; it is set
		// once here from the Calendar taken when the activity was created.
		clockText.setText(new SimpleDateFormat("hh:mm a\nE dd-MM").format(clock.getTime()));
		searchField.setVisibility(View.GONE);
		favoritesList.setVisibility(View.GONE);
		searchField.setEnabled(false);
		// Installed last; it replaces the process-wide default handler for uncaught exceptions on
		// every thread.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}

	// Returns the activity's current index and then decrements it
	public static double decrementIndex(SeriesActivity activity) {
		// Post-decrement on the shared index: with currentIndex 3 it returns 3 and leaves 2, so
		// code outside the class can read and step the index in one call.
		double index = activity.currentIndex;
		activity.currentIndex = index - 1.0;
		return index;
	}

	// Drops the series whose category is locked by parental control
	public void dropLocked(ArrayList<HashMap<String, Object>> list) {
		// Passes the "_s" suffix that matches the series keys in parentalPrefs.
		app.util.AppUtils.dropLocked(list, parentalPrefs, "_s");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards to the superclass; no request code is handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides status and navigation bars with sticky immersive mode, reapplied on every resume
		// so fullscreen returns after another screen has been shown.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * Backs both the series ListView and the grid. getCount and getItem use the list given to the
	 * constructor, while getView reads covers, titles and favorite state from the activity's
	 * seriesItems.
	 */
	public class SeriesPosterAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> series;

		public SeriesPosterAdapter(ArrayList<HashMap<String, Object>> arr) {
			series = arr;
		}

		@Override
		public int getCount() {
			return series.size();
		}

		@Override
		public Object getItem(int position) {
			return (Object) series.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh view is inflated on every call and convertView is not reused, so a cell
			// never keeps a previous row's poster.
			View view = inflater.inflate(R.layout.poster_, null);

			final LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.linear1);
			final LinearLayout posterLayout = (LinearLayout) view.findViewById(R.id.poster);
			LinearLayout infoLayout = (LinearLayout) view.findViewById(R.id.linear10);
			LinearLayout favoriteLayout = (LinearLayout) view.findViewById(R.id.linear11);
			ImageView favoriteIcon = (ImageView) view.findViewById(R.id.imageview2);
			final TextView titleTextView = (TextView) view.findViewById(R.id.textview1);

			// Glide loads the cover URL as a bitmap without animation; the view is returned before
			// the image arrives, and the callback later sets it as the poster background.
			com.bumptech.glide.BitmapTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(SeriesActivity.this).load(seriesItems.get((int) position).get("cover").toString()).asBitmap();
			imageRequest.dontAnimate();
			imageRequest.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
					Bitmap bitmap = (Bitmap) resource;
					posterLayout.setBackground(null);
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					posterLayout.setBackground(drawable);
				}
			});

			// Any exception in the title or favorite check, such as a null "username" extra, is
			// caught and ignored, leaving the icon with its inflated visibility.
			try {
				titleTextView.setText(seriesItems.get((int) position).get("name").toString());
				String favoritesString = favoritesPrefs.getString("fs", "");
				// Favorites are found by substring search in the raw "fs" JSON: with username
				// extra "u", server_url "S" and name "Show", the key is uS","name":"Show" and
				// matches an entry whose preceding field value ends in "uS" and is directly
				// followed by that name.
				String key = getIntent().getStringExtra("username")
						.concat(infoPrefs.getString("server_url", ""))
						.concat("\",\"name\":\"")
						.concat(seriesItems.get((int) position).get("name").toString()).concat("\"");
				if (favoritesString.contains(key)) {
					favoriteIcon.setVisibility(View.VISIBLE);
				} else {
					favoriteIcon.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
			}

			// Posters are sized from the panel's current width: 1200 px gives 200 px wide by 300
			// px tall.
			int width = ((LinearLayout) findViewById(R.id.linear9)).getWidth();
			posterLayout.setLayoutParams(new LinearLayout.LayoutParams(width / 6, width / 4));
			return view;
		}
	}

	/**
	 * Uses the same poster layout as the series adapter but reads covers and names from
	 * favoriteItems and never changes the favorite icon.
	 */
	public class FavoritePosterAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> favorites;

		public FavoritePosterAdapter(ArrayList<HashMap<String, Object>> arr) {
			favorites = arr;
		}

		@Override
		public int getCount() {
			return favorites.size();
		}

		@Override
		public Object getItem(int position) {
			return (Object) favorites.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.poster_, null);

			final LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.linear1);
			final LinearLayout posterLayout = (LinearLayout) view.findViewById(R.id.poster);
			LinearLayout infoLayout = (LinearLayout) view.findViewById(R.id.linear10);
			LinearLayout hideLayout = (LinearLayout) view.findViewById(R.id.linear11);
			ImageView favoriteIcon = (ImageView) view.findViewById(R.id.imageview2);
			final TextView titleTextView = (TextView) view.findViewById(R.id.textview1);

			com.bumptech.glide.BitmapTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(SeriesActivity.this).load(favoriteItems.get((int) position).get("cover").toString()).asBitmap();
			imageRequest.dontAnimate();
			imageRequest.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
					Bitmap bitmap = (Bitmap) resource;
					posterLayout.setBackground(null);
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					posterLayout.setBackground(drawable);
				}
			});

			// Unlike the series adapter there is no try block here, so a missing "name" entry
			// throws.
			titleTextView.setText(favoriteItems.get((int) position).get("name").toString());
			int width = ((LinearLayout) findViewById(R.id.linear9)).getWidth();
			posterLayout.setLayoutParams(new LinearLayout.LayoutParams(width / 6, width / 4));
			return view;
		}
	}

	/**
	 * Reads names from the activity's categoryItems, and unlike the poster adapters it reuses
	 * recycled row views.
	 */
	public class CategoryAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> categories;

		public CategoryAdapter(ArrayList<HashMap<String, Object>> arr) {
			categories = arr;
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int position) {
			return (Object) categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A view is inflated only when no recycled one is passed in; a reused row has its text
			// overwritten below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.live_categories, null);
			}
			TextView nameText = (TextView) convertView.findViewById(R.id.textview1);
			// A marquee only scrolls while the TextView is selected, hence setSelected(true); long
			// names scroll instead of being cut off.
			nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			nameText.setMaxLines(2);
			nameText.setSelected(true);
			// Shows the category_name field of the entry at this position.
			nameText.setText(categoryItems.get((int) position).get("category_name").toString());
			return convertView;
		}
	}
}
