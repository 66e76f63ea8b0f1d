/*
 * Fetches notification texts with one GET request and shows them in a list. onCreate installs a
 * crash handler, wires item click and long-click listeners, then starts the request with a
 * NotificationsResponseHandler. Each of these helpers receives this activity, so it can reach the
 * public notifications list and the NotificationsAdapter type. Each row shows the "notification"
 * value of one map.
 */
package com.s9h.stariptv9;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;
import app.listeners.HttpLoader;
import app.listeners.NotificationItemClickListener;
import app.listeners.NotificationsLongClickListener;
import app.listeners.NotificationsResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationsActivity extends AppCompatActivity {

	public ListView listView;
	public AlertDialog.Builder dialogBuilder;
	public ArrayList<HashMap<String, Object>> notifications = new ArrayList<>();
	public HttpLoader http;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This replaces the process-wide default handler for uncaught exceptions, so it covers
		// every thread without its own handler, not only this screen. It is set before the layout
		// is inflated.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(NotificationsActivity.this));
		setContentView(R.layout.notifications);
		listView = (ListView) findViewById(R.id.listview1);
		dialogBuilder = new AlertDialog.Builder(this);
		http = new HttpLoader(this);
		listView.setOnItemClickListener(new NotificationItemClickListener(this));
		listView.setOnItemLongClickListener(new NotificationsLongClickListener(this));
		// The request body is empty. The result is not returned here; HttpLoader hands it to
		// NotificationsResponseHandler.
		http.startRequest("GET", "https://settings-api.example/api/notifications.php", "", new NotificationsResponseHandler(this));
	}

	/**
	 * Each row is one map from the list it is given. Positions double as ids, so an id changes
	 * when the list is reordered.
	 */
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
			// Every map must hold a non-null "notification" value, or toString throws while
			// binding the row.
			View row = convertView;
			if (row == null) {
				// This runs only when the ListView has no recycled row to offer. Inflating against
				// the container with attachToRoot false keeps the XML layout params without adding
				// the row to the list twice.
				row = LayoutInflater.from(NotificationsActivity.this).inflate(R.layout.notifications_item, container, false);
			}
			((TextView) row.findViewById(R.id.textview1)).setText(data.get(position).get("notification").toString());
			return row;
		}
	}
}
