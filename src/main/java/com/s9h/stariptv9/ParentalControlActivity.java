package com.s9h.stariptv9;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.HttpLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class ParentalControlActivity extends AppCompatActivity {

	public TextView lockTab;
	public TextView passwordTab;
	public TextView categoriesTab;
	public TextView infoTab;
	public ListView categoryList;
	public LinearLayout hintLayout;
	public EditText oldPinInput;
	public EditText newPinInput;
	public EditText confirmPinInput;
	public HttpLoader apiClient;
	public HttpLoader.LoadCallback responseCallback;
	public SharedPreferences infoPrefs;
	public SharedPreferences parentalPrefs;
	public String lockSuffix = "";
	public ArrayList<HashMap<String, Object>> categoryItems = new ArrayList<>();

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
}
