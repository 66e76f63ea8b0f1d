package com.s9h.stariptv9;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayersActivity extends AppCompatActivity {

	public TextView liveTab;
	public TextView vodTab;
	public TextView seriesTab;
	public TextView recordTab;
	public ListView playerList;
	public SharedPreferences playerPrefs;
	public String playerKey = "player_l";
	public String streamType = "live";
	public ArrayList<HashMap<String, Object>> players = new ArrayList<>();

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
			// filled by the screen
			return null;
		}
	}

	public class PlayerAdapter extends PlayerListAdapter {

		public PlayerAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	public class PlayersAdapter extends PlayerListAdapter {

		public PlayersAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}
}
