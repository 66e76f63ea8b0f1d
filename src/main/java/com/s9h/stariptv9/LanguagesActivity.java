package com.s9h.stariptv9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguagesActivity extends AppCompatActivity {

	public TextView titleText;
	public ListView languageList;
	public SharedPreferences langPrefs;
	public SharedPreferences infoPrefs;
	public Intent resultIntent = new Intent();
	public ArrayList<HashMap<String, Object>> languages = new ArrayList<>();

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
			// filled by the screen
			return null;
		}
	}
}
