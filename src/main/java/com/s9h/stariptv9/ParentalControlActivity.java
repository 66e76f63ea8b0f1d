/*
 * Lets the user lock or unlock content categories and change the parental PIN. Tab and button
 * listeners receive this activity and share its public fields: the category list, the PIN inputs,
 * apiClient and responseCallback. A lock is the string "locked" stored in "parental_c" under
 * category_id plus lockSuffix; a missing key means unlocked. A tap flips that key and redraws, and
 * CategoryAdapter reads the same key to draw the lock.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;
import app.listeners.HttpLoader;
import app.listeners.ParentalControlClickListener;
import app.listeners.ParentalControlDataCallback;
import app.listeners.ParentalControlLockClickListener;
import app.listeners.ParentalControlLongClickListener;
import app.listeners.ParentalPasswordChangeClickListener;
import app.listeners.ParentalSeriesClickListener;
import app.listeners.ParentalVodClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ParentalControlActivity extends AppCompatActivity {

	public TextView liveCategoriesTab;
	public TextView seriesCategoriesTab;
	public TextView movieCategoriesTab;
	public TextView pinTab;
	public ListView categoryList;
	public LinearLayout pinForm;
	public EditText oldPinInput;
	public EditText newPinInput;
	public EditText confirmPinInput;
	public HttpLoader apiClient;
	/**
	 * This is built once in onCreate. Nothing in this file calls it; it is kept on a field so the
	 * listeners that receive this activity can reach it.
	 */
	public HttpLoader.LoadCallback responseCallback;
	public SharedPreferences infoPrefs;
	public SharedPreferences parentalPrefs;
	/**
	 * This suffix is appended to each category_id to build the lock key, so one id can hold
	 * separate locks per content type. For example, id "12" with suffix "_v" gives key "12_v",
	 * which is the form VodActivity checks.
	 */
	public String lockSuffix = "";
	/**
	 * Click positions index straight into this list, so it must be the same list the current
	 * adapter shows.
	 */
	public ArrayList<HashMap<String, Object>> categoryItems = new ArrayList<>();
	public Button changeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parental_control);
		liveCategoriesTab = (TextView) findViewById(R.id.textview1);
		movieCategoriesTab = (TextView) findViewById(R.id.textview2);
		seriesCategoriesTab = (TextView) findViewById(R.id.textview3);
		pinTab = (TextView) findViewById(R.id.textview4);
		categoryList = (ListView) findViewById(R.id.listview1);
		pinForm = (LinearLayout) findViewById(R.id.linear2);
		oldPinInput = (EditText) findViewById(R.id.edittext1);
		newPinInput = (EditText) findViewById(R.id.edittext2);
		confirmPinInput = (EditText) findViewById(R.id.edittext3);
		changeButton = (Button) findViewById(R.id.button1);
		apiClient = new HttpLoader(this);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		parentalPrefs = getSharedPreferences("parental_c", Activity.MODE_PRIVATE);
		responseCallback = new ParentalControlDataCallback(this);
		liveCategoriesTab.setOnClickListener(new ParentalControlLockClickListener(this));
		movieCategoriesTab.setOnClickListener(new ParentalVodClickListener(this));
		seriesCategoriesTab.setOnClickListener(new ParentalSeriesClickListener(this));
		pinTab.setOnClickListener(new ParentalControlClickListener(this));
		changeButton.setOnClickListener(new ParentalPasswordChangeClickListener(this));
		categoryList.setOnItemLongClickListener(new ParentalControlLongClickListener(this));
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The key is the tapped category's id plus the current suffix. Because of the
				// suffix, the same id under another tab is a different key and is not touched.
				String key = categoryItems.get(position).get("category_id").toString().concat(lockSuffix);
				// A missing key reads as "" and counts as unlocked. Unlocking removes the key
				// rather than storing some other value.
				if (parentalPrefs.getString(key, "").equals("locked")) {
					parentalPrefs.edit().remove(key).commit();
				} else {
					// The change is already in the preferences when notifyDataSetChanged runs
					// below, so getView draws the new state.
					parentalPrefs.edit().putString(key, "locked").commit();
				}
				((BaseAdapter) categoryList.getAdapter()).notifyDataSetChanged();
			}
		});
		// This runs the live tab's click listener once, so the screen opens in that tab's state.
		liveCategoriesTab.performClick();
		// Exceptions thrown earlier in onCreate happen before this line and do not reach
		// CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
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
			if (convertView == null) {
				// The row is inflated with no parent, so root layout params from the XML are not
				// applied. Recycled rows skip this step.
				convertView = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_categories, null);
			}
			TextView nameText = (TextView) convertView.findViewById(R.id.textview1);
			nameText.setText(data.get(position).get("category_name").toString());
			// This uses the same key rule as the click handler, so a row shows as locked exactly
			// when a tap on it would unlock it.
			boolean locked = parentalPrefs.getString(data.get(position).get("category_id").toString().concat(lockSuffix), "").equals("locked");
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, locked ? android.R.drawable.ic_lock_lock : 0, 0);
			// Locked rows get red text and a lock icon at the end. Unlocked rows get white text
			// and no drawable, which also clears the state left on a recycled row.
			nameText.setTextColor(locked ? 0xFFF44336 : 0xFFFFFFFF);
			return convertView;
		}
	}
}
