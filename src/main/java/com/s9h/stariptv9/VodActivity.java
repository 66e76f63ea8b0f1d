/*
 * Browses movies through a category list, a movie list and grid, and a favourites list, with
 * search, sort, refresh and settings controls. onCreate first requests app settings. Then, for
 * categories and for streams, it either fetches from the server's player_api endpoint or parses
 * cached JSON from the "save" preferences, removing entries whose category is locked under
 * parental control. Responses go to callbacks, and clicks, focus and search text to listeners,
 * each given this activity so they share its public fields. Navigation controls stay disabled
 * unless cached streams are found.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.HttpLoader;
import app.listeners.VodAuthCallback;
import app.listeners.VodButtonFocusListener;
import app.listeners.VodButtonFocusListener2;
import app.listeners.VodCategoriesLoadListener;
import app.listeners.VodCategoryClickListener;
import app.listeners.VodClickListener;
import app.listeners.VodFavoritesClickListener;
import app.listeners.VodIconFocusListener;
import app.listeners.VodItemClickListener;
import app.listeners.VodItemClickListener2;
import app.listeners.VodItemClickListener3;
import app.listeners.VodItemLongClickListener;
import app.listeners.VodItemLongClickListener2;
import app.listeners.VodItemLongClickListener3;
import app.listeners.VodListTypeToken;
import app.listeners.VodListTypeToken2;
import app.listeners.VodListTypeToken3;
import app.listeners.VodLoadCallback;
import app.listeners.VodLongClickListener;
import app.listeners.VodUpdateFocusListener;
import app.listeners.VodReverseFocusListener;
import app.listeners.VodReverseClickListener;
import app.listeners.VodSearchTextWatcher;
import app.listeners.VodSettingsClickListener;
import app.listeners.VodShowAllClickListener;
import app.listeners.VodUpdateClickListener;
import app.util.AppUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class VodActivity extends AppCompatActivity {

	public ListView categoryList;
	public ListView vodList;
	public ListView favoritesList;
	public TextView countText;
	public LinearLayout progressLayout;
	public Button showAllButton;
	public Button showFavouritesButton;
	public ImageView backIcon;
	public ImageView updateIcon;
	public ImageView settingsIcon;
	public ImageView sortIcon;
	public EditText searchField;
	public HttpLoader categoryLoader;
	public HttpLoader.LoadCallback categoryCallback;
	public HttpLoader vodLoader;
	public HttpLoader.LoadCallback vodCallback;
	public HttpLoader configLoader;
	public HttpLoader.LoadCallback configCallback;
	public Vibrator vibrator;
	public SharedPreferences savePrefs;
	/**
	 * This opens the same "save" file as savePrefs. Cached lists and favourites therefore live in
	 * one preference file.
	 */
	public SharedPreferences savePrefsCache;
	public SharedPreferences parentalPrefs;
	public SharedPreferences infoPrefs;
	public Intent playIntent = new Intent();
	public Intent returnIntent = new Intent();
	public ArrayList<HashMap<String, Object>> vodStreams = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> categories = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> favorites = new ArrayList<>();
	public HashMap<String, Object> extras = new HashMap<>();
	public HashMap<String, Object> selectedItem = new HashMap<>();
	public HashMap<String, Object> itemCache = new HashMap<>();
	public String selectedCategory = "";
	public String searchText = "";
	/**
	 * This is the shared cursor for the backward filtering walks, and getAndDecrementIndex also
	 * moves it. It is a double, but only whole values are stored, and the loops cast it to int.
	 */
	public double currentIndex = 0.0;
	/**
	 * This records the list size before filtering, which fixes how many steps the walk takes while
	 * items are removed.
	 */
	public double initialSize = 0.0;
	public double scrollPosition = 0.0;
	public int i = 0;
	public int f = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vod);

		searchField = (EditText) findViewById(R.id.edittext1);
		backIcon = (ImageView) findViewById(R.id.imageview3);
		updateIcon = (ImageView) findViewById(R.id.imageview14);
		settingsIcon = (ImageView) findViewById(R.id.settings);
		showAllButton = (Button) findViewById(R.id.button1);
		showFavouritesButton = (Button) findViewById(R.id.button2);
		categoryList = (ListView) findViewById(R.id.listview3);
		countText = (TextView) findViewById(R.id.textview3);
		sortIcon = (ImageView) findViewById(R.id.imageview4);
		progressLayout = (LinearLayout) findViewById(R.id.linear15);
		favoritesList = (ListView) findViewById(R.id.listview5);
		vodList = (ListView) findViewById(R.id.listview4);
		categoryLoader = new HttpLoader(this);
		vodLoader = new HttpLoader(this);
		configLoader = new HttpLoader(this);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		savePrefs = getSharedPreferences("save", Activity.MODE_PRIVATE);
		savePrefsCache = getSharedPreferences("save", Activity.MODE_PRIVATE);
		parentalPrefs = getSharedPreferences("parental_c", Activity.MODE_PRIVATE);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);

		showFavouritesButton.setOnFocusChangeListener(new VodButtonFocusListener(this));
		showAllButton.setOnFocusChangeListener(new VodButtonFocusListener2(this));
		updateIcon.setOnFocusChangeListener(new VodUpdateFocusListener(this));
		settingsIcon.setOnFocusChangeListener(new VodIconFocusListener(this));
		sortIcon.setOnFocusChangeListener(new VodReverseFocusListener(this));
		searchField.addTextChangedListener(new VodSearchTextWatcher(this));
		updateIcon.setOnClickListener(new VodUpdateClickListener(this));
		settingsIcon.setOnClickListener(new VodSettingsClickListener(this));
		findViewById(R.id.linear9).setOnClickListener(new VodClickListener(this));
		showFavouritesButton.setOnClickListener(new VodFavoritesClickListener(this));
		showAllButton.setOnClickListener(new VodShowAllClickListener(this));
		sortIcon.setOnClickListener(new VodReverseClickListener(this));
		categoryList.setOnItemClickListener(new VodCategoryClickListener(this));
		categoryList.setOnItemLongClickListener(new VodItemLongClickListener3(this));
		favoritesList.setOnItemClickListener(new VodItemClickListener(this));
		favoritesList.setOnItemLongClickListener(new VodItemLongClickListener(this));
		vodList.setOnItemClickListener(new VodItemClickListener2(this));
		vodList.setOnItemLongClickListener(new VodItemLongClickListener2(this));

		categoryCallback = new VodCategoriesLoadListener(this);
		vodCallback = new VodLoadCallback(this);
		configCallback = new VodAuthCallback(this);
		// These stay disabled here; only the cached-stream branch below turns them back on.
		showAllButton.setEnabled(false);
		showFavouritesButton.setEnabled(false);
		categoryList.setEnabled(false);
		backIcon.setEnabled(false);
		// The device's Android release is appended as the version parameter, and VodAuthCallback
		// receives the response.
		configLoader.startRequest("GET", "https://settings-api.example/api/settings.php?id=YOUR_APP_ID".concat("&version=".concat(Build.VERSION.RELEASE)), "", configCallback);

		if (savePrefsCache.getString("v_cat", "").equals("")) {
			// The URL is server_url followed by
			// /player_api.php?action=get_vod_categories&username= and the password parameter, all
			// values read from "info". categoryCallback handles the result.
			categoryLoader.startRequest("GET", infoPrefs.getString("server_url", "").concat("/player_api.php?action=get_vod_categories&username=").concat(infoPrefs.getString("username", "").concat("&").concat("password=").concat(infoPrefs.getString("password", ""))), "b\n", categoryCallback);
		} else {
			categories = new Gson().fromJson(savePrefsCache.getString("v_cat", ""), new VodListTypeToken(this).getType());
			// The walk starts at the last index. Removing at the cursor never shifts the items
			// still to be visited, since those all sit at lower indexes.
			currentIndex = categories.size() - 1;
			initialSize = categories.size();
			// Walk backwards and drop categories locked by parental control
			for (int i = 0; i < (int) initialSize; i++) {
				// The lock key is category_id plus "_v". A missing key reads as "", and the
				// category stays.
				if (parentalPrefs.getString(categories.get((int) currentIndex).get("category_id").toString().concat("_v"), "").equals("locked")) {
					categories.remove((int) currentIndex);
				}
				// The cursor moves down on every step, whether or not an item was removed. For
				// example, with categories A, B and C and only B locked, step 2 keeps C, step 1
				// removes B and step 0 keeps A, leaving A and C.
				currentIndex--;
			}
			// The adapter is set only in the cached branch. In the fetch branch the list has no
			// adapter at this point.
			categoryList.setAdapter(new CategoryAdapter(categories));
		}

		// On first run this stores an empty JSON array, so later reads of "fv" always find valid
		// JSON, and favorites stays the empty list.
		if (savePrefs.getString("fv", "").equals("")) {
			savePrefs.edit().putString("fv", "[]").commit();
		} else {
			favorites = new Gson().fromJson(savePrefs.getString("fv", ""), new VodListTypeToken2(this).getType());
		}

		if (savePrefsCache.getString("vod", "").equals("")) {
			vodLoader.startRequest("GET", infoPrefs.getString("server_url", "").concat("/player_api.php?action=get_vod_streams&username=").concat(infoPrefs.getString("username", "").concat("&").concat("password=").concat(infoPrefs.getString("password", ""))), "b\n", vodCallback);
		} else {
			vodStreams = new Gson().fromJson(savePrefsCache.getString("vod", ""), new VodListTypeToken3(this).getType());
			currentIndex = vodStreams.size() - 1;
			initialSize = vodStreams.size();
			// Walk backwards and drop movies whose category is locked by parental control
			for (int i = 0; i < (int) initialSize; i++) {
				// Movies are filtered by their own category_id. Locking a category therefore hides
				// its movies even in the all-movies list.
				if (parentalPrefs.getString(vodStreams.get((int) currentIndex).get("category_id").toString().concat("_v"), "").equals("locked")) {
					vodStreams.remove((int) currentIndex);
				}
				currentIndex--;
			}
			// vodList and the grid each get their own adapter, but both adapters wrap the same
			// vodStreams list.
			vodList.setAdapter(new VodAdapter(vodStreams));

			LinearLayout holder = (LinearLayout) findViewById(R.id.linear10);
			// Existing children are cleared so linear10 ends up holding exactly one grid.
			holder.removeAllViews();
			GridView grid = new GridView(this);
			grid.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			// The grid has five columns, stretched to share the width, with 5-pixel gaps.
			grid.setNumColumns(5);
			grid.setColumnWidth(GridView.AUTO_FIT);
			grid.setVerticalSpacing(5);
			grid.setHorizontalSpacing(5);
			grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			grid.setAdapter(new VodAdapter(vodStreams));
			holder.addView(grid);
			grid.setOnItemClickListener(new VodItemClickListener3(this));
			grid.setOnItemLongClickListener(new VodLongClickListener(this));

			progressLayout.setVisibility(View.GONE);
			// The label is the all_vods string followed by the count after filtering. For example,
			// 120 movies gives the string, then " (120)".
			countText.setText(getString(R.string.all_vods).concat(" (".concat(String.valueOf(vodStreams.size()).concat(")"))));
			// The controls are enabled only here, once cached streams are bound.
			showAllButton.setEnabled(true);
			showFavouritesButton.setEnabled(true);
			categoryList.setEnabled(true);
			backIcon.setEnabled(true);
		}
	}

	// Returns the activity's current index and then decrements it
	public static double getAndDecrementIndex(VodActivity activity) {
		// This is a post-decrement: with currentIndex at 4 it returns 4 and leaves 3.
		double index = activity.currentIndex;
		activity.currentIndex = index - 1.0;
		return index;
	}

	/**
	 * This returns the value before the decrement, not after, exactly like getAndDecrementIndex.
	 */
	public static double decrementIndex(VodActivity activity) {
		return getAndDecrementIndex(activity);
	}

	/**
	 * Category rows reuse the live_categories layout and show only category_name. Locked
	 * categories are already removed before this adapter sees the list.
	 */
	public class CategoryAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public CategoryAdapter(ArrayList<HashMap<String, Object>> arr) {
			data = arr;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int index) {
			return data.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_categories, null);
			}
			((TextView) convertView.findViewById(R.id.textview1)).setText(data.get(position).get("category_name").toString());
			return convertView;
		}
	}

	/**
	 * This subclass adds nothing to CategoryAdapter.
	 */
	public class Categories_adapter extends CategoryAdapter {

		public Categories_adapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	public class VodItemAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public VodItemAdapter(ArrayList<HashMap<String, Object>> arr) {
			data = arr;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int index) {
			return data.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			// A new poster view is inflated on every call and convertView is ignored, so each bind
			// has its own layout and its own image target.
			View view = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poster_, null);
			final LinearLayout posterLayout = (LinearLayout) view.findViewById(R.id.poster);
			ImageView favoriteMark = (ImageView) view.findViewById(R.id.imageview2);
			((TextView) view.findViewById(R.id.textview1)).setText(data.get(position).get("name").toString());
			// This passes the "fv" JSON, the movie name and an account key to
			// AppUtils.isFavourite. The key is the launching intent's username extra followed by
			// server_url. INVISIBLE keeps the mark's space in the layout, so posters line up
			// either way.
			if (AppUtils.isFavourite(savePrefs.getString("fv", ""), data.get(position).get("name").toString(), getIntent().getStringExtra("username").concat(infoPrefs.getString("server_url", "")))) {
				favoriteMark.setVisibility(View.VISIBLE);
			} else {
				favoriteMark.setVisibility(View.INVISIBLE);
			}
			// Glide loads stream_icon as a Bitmap without animation, and the load is tied to this
			// activity's lifecycle.
			com.bumptech.glide.BitmapTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(VodActivity.this).load(data.get(position).get("stream_icon").toString()).asBitmap();
			imageRequest.dontAnimate();
			imageRequest.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
					// The bitmap becomes the background of the posterLayout created in this same
					// call. Because each call has its own view, a late result cannot land on
					// another movie's row.
					posterLayout.setBackground(new BitmapDrawable(getResources(), resource));
				}
			});
			return view;
		}
	}

	/**
	 * This subclass adds nothing; it binds posters exactly as VodItemAdapter does.
	 */
	public class VodAdapter extends VodItemAdapter {

		public VodAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	/**
	 * This subclass adds nothing; it binds posters exactly as VodItemAdapter does.
	 */
	public class FavoritesAdapter extends VodItemAdapter {

		public FavoritesAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	/**
	 * This subclass adds nothing to FavoritesAdapter, so it also binds posters exactly as
	 * VodItemAdapter does.
	 */
	public class FavouritesAdapter extends FavoritesAdapter {

		public FavouritesAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}
}
