/*
 * Offers four interface languages as code/name maps. LanguageAdapter labels the one whose code
 * equals the "lang" value in "general_settings" as active, and item taps go to
 * LanguageItemClickListener. onCreate clicks the title once through code, which runs
 * LanguagesClickListener as a tap would.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;
import app.listeners.LanguageItemClickListener;
import app.listeners.LanguagesClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguagesActivity extends AppCompatActivity {

	public TextView titleText;
	public ListView languageList;
	public SharedPreferences langPrefs;
	public SharedPreferences infoPrefs;
	public Intent resultIntent = new Intent();
	public ArrayList<HashMap<String, Object>> languages = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.languages);
		titleText = (TextView) findViewById(R.id.textview1);
		languageList = (ListView) findViewById(R.id.listview1);
		langPrefs = getSharedPreferences("general_settings", Activity.MODE_PRIVATE);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		// getView compares the code with the saved "lang"; the name is the label shown.
		String[][] names = {{"en", "English"}, {"fr", "Français"}, {"es", "Español"}, {"ar", "العربية"}};
		for (String[] name : names) {
			HashMap<String, Object> item = new HashMap<>();
			item.put("code", name[0]);
			item.put("name", name[1]);
			languages.add(item);
		}
		titleText.setOnClickListener(new LanguagesClickListener(this));
		languageList.setOnItemClickListener(new LanguageItemClickListener(this));
		// Must follow setOnClickListener; otherwise the programmatic click would have no handler
		// to run.
		titleText.performClick();
		// Set last, so an exception thrown earlier in onCreate still goes to the previous handler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}

	public class LanguageAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public LanguageAdapter(ArrayList<HashMap<String, Object>> arr) {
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
			// Recycled rows keep their view; setText below resets the text before any suffix is
			// appended, so the marker never doubles.
			if (convertView == null) {
				convertView = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_categories, null);
			}
			TextView nameText = (TextView) convertView.findViewById(R.id.textview1);
			nameText.setText(data.get(position).get("name").toString());
			// Preferences are read for each row, so a redraw reflects a newly saved code; with
			// nothing saved, the "" default matches no row.
			if (langPrefs.getString("lang", "").equals(data.get(position).get("code").toString())) {
				nameText.append(" ".concat(getString(R.string.active)));
			}
			return convertView;
		}
	}
}
