package com.s9h.stariptv9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VodActivity extends AppCompatActivity {

	public ListView categoryList;
	public ListView vodList;
	public ListView favoritesList;
	public TextView countText;
	public LinearLayout progressLayout;
	public Button prevButton;
	public Button nextButton;
	public ImageView backIcon;
	public ImageView homeIcon;
	public ImageView favoriteIcon;
	public ImageView sortIcon;
	public Vibrator vibrator;
	public SharedPreferences savePrefs;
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
	public double currentIndex = 0.0;
	public double categoryCount = 0.0;
	public double scrollPosition = 0.0;
	public int i = 0;
	public int f = 0;

	// Returns the activity's current index and then decrements it
	public static double getAndDecrementIndex(VodActivity activity) {
		double index = activity.currentIndex;
		activity.currentIndex = index - 1.0;
		return index;
	}

	public static double decrementIndex(VodActivity activity) {
		return getAndDecrementIndex(activity);
	}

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
			// filled by the screen
			return null;
		}
	}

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
			// filled by the screen
			return null;
		}
	}

	public class VodAdapter extends VodItemAdapter {

		public VodAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	public class FavoritesAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public FavoritesAdapter(ArrayList<HashMap<String, Object>> arr) {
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
			// filled by the screen
			return null;
		}
	}

	public class FavouritesAdapter extends FavoritesAdapter {

		public FavouritesAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}
}
