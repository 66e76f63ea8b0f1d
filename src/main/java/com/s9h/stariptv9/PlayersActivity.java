/*
 * Lets the user choose which app plays each kind of stream. onCreate builds one shared list: a
 * built-in "nativeplayer" entry, then every activity that can view an http video URI. Each tab
 * sets playerKey and streamType and rebinds the list. PlayerListAdapter marks the row whose
 * package matches the choice stored under the current key. The live tab is wired inline and
 * clicked once at start; the other tabs and row clicks go to listeners that receive this activity.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;
import app.listeners.PlayerItemClickListener;
import app.listeners.PlayerModeClickListener;
import app.listeners.PlayersTabClickListener;
import app.listeners.PlayersTabClickListener2;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayersActivity extends AppCompatActivity {

	public TextView liveTab;
	public TextView vodTab;
	public TextView seriesTab;
	public TextView recordTab;
	public ListView playerList;
	public SharedPreferences playerPrefs;
	/**
	 * This is the preference key in "player_type" that holds the chosen package for the active
	 * tab. "player_l" is the live tab's key.
	 */
	public String playerKey = "player_l";
	public String streamType = "live";
	/**
	 * Every tab shares this list; tabs differ only in which row is marked active.
	 */
	public ArrayList<HashMap<String, Object>> players = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.players);
		liveTab = (TextView) findViewById(R.id.textview1);
		vodTab = (TextView) findViewById(R.id.textview2);
		seriesTab = (TextView) findViewById(R.id.textview3);
		recordTab = (TextView) findViewById(R.id.textview4);
		playerList = (ListView) findViewById(R.id.listview1);
		playerPrefs = getSharedPreferences("player_type", Activity.MODE_PRIVATE);
		// The built-in entry is added first, so it is always at position 0.
		HashMap<String, Object> item = new HashMap<>();
		item.put("name", "Native player");
		item.put("package", "nativeplayer");
		players.add(item);
		// The query uses a placeholder http URI with any video type, and every activity that
		// resolves it becomes a row. An app with two matching activities gives two rows with the
		// same package.
		for (ResolveInfo info : getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://localhost/video"), "video/*"), 0)) {
			item = new HashMap<>();
			item.put("name", info.loadLabel(getPackageManager()).toString());
			item.put("package", info.activityInfo.packageName);
			players.add(item);
		}
		liveTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				liveTab.setBackgroundColor(0xFF212121);
				vodTab.setBackgroundColor(0xFF000000);
				seriesTab.setBackgroundColor(0xFF000000);
				recordTab.setBackgroundColor(0xFF000000);
				playerKey = "player_l";
				streamType = "live";
				// A fresh adapter on each click rebinds every row against the updated playerKey.
				playerList.setAdapter(new PlayerListAdapter(players));
			}
		});
		vodTab.setOnClickListener(new PlayersTabClickListener2(this));
		seriesTab.setOnClickListener(new PlayersTabClickListener(this));
		recordTab.setOnClickListener(new PlayerModeClickListener(this));
		playerList.setOnItemClickListener(new PlayerItemClickListener(this));
		// Clicking the live tab here fills the list before the user picks any tab.
		liveTab.performClick();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}

	public class PlayerListAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public PlayerListAdapter(ArrayList<HashMap<String, Object>> arr) {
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
			TextView nameText = (TextView) convertView.findViewById(R.id.textview1);
			nameText.setText(data.get(position).get("name").toString());
			// When nothing is stored for the key, "nativeplayer" is the default, so the built-in
			// row shows as active. For example, if player_l holds a package name, only the row
			// with that package gets the marker.
			if (playerPrefs.getString(playerKey, "nativeplayer").equals(data.get(position).get("package").toString())) {
				// setText above resets the text on every bind, so recycled rows never stack the
				// marker twice.
				nameText.append(" ".concat(getString(R.string.active)));
			}
			return convertView;
		}
	}

	/**
	 * This subclass adds nothing; it binds and marks rows exactly as PlayerListAdapter does.
	 */
	public class PlayerAdapter extends PlayerListAdapter {

		public PlayerAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	/**
	 * This subclass adds nothing; it binds and marks rows exactly as PlayerListAdapter does.
	 */
	public class PlayersAdapter extends PlayerListAdapter {

		public PlayersAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}
}
