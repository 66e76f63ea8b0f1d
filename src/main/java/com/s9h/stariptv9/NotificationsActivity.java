package com.s9h.stariptv9;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationsActivity extends AppCompatActivity {

	public ListView listView;
	public AlertDialog.Builder dialogBuilder;
	public ArrayList<HashMap<String, Object>> notifications = new ArrayList<>();

	public class NotificationsAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public NotificationsAdapter(ArrayList<HashMap<String, Object>> arr) {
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
