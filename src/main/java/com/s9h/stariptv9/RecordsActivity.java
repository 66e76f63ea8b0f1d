/*
 * Lists saved recordings kept as a JSON array in the "records" preferences, and loads an
 * interstitial ad. Item clicks, long clicks and ad events go to listeners that receive this
 * activity, so they can reach its public fields: records, playerPrefs and the two intents. Each
 * row shows a recording's name and its date.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;
import app.listeners.RecordsAdListener;
import app.listeners.RecordsItemClickListener;
import app.listeners.RecordsItemLongClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordsActivity extends AppCompatActivity {

	/**
	 * This stays empty when nothing is stored, and the list then shows no rows.
	 */
	public ArrayList<HashMap<String, Object>> records = new ArrayList<>();
	public String currentVideoPath = "";
	public SharedPreferences playerPrefs;
	public SharedPreferences recordingPrefs;
	public ListView recordsList;
	public Intent exoPlayerIntent = new Intent();
	public Intent playIntent = new Intent();
	public InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.records);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		recordsList = findViewById(R.id.listview1);
		playerPrefs = getSharedPreferences("player_type", Activity.MODE_PRIVATE);
		// the list the live screen's record button writes
		recordingPrefs = getSharedPreferences("records", Activity.MODE_PRIVATE);
		recordsList.setOnItemClickListener(new RecordsItemClickListener(this));
		recordsList.setOnItemLongClickListener(new RecordsItemLongClickListener(this));
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdListener(new RecordsAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Only a stored value containing '[' is parsed. An empty or missing value leaves the empty
		// list in place, and a malformed value containing '[' makes Gson throw.
		if (recordingPrefs.getString("records", "").contains("[")) {
			// The anonymous TypeToken keeps the generic type, so Gson builds a list of maps.
			// Numbers inside those maps come back as Double.
			records = new Gson().fromJson(recordingPrefs.getString("records", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
			}.getType());
		}
		// The adapter keeps this same list object. A change to records followed by
		// notifyDataSetChanged therefore shows up without a new adapter.
		recordsList.setAdapter(new RecordsAdapter(records));
	}

	public class RecordsAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public RecordsAdapter(ArrayList<HashMap<String, Object>> arr) {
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
				// This uses the platform's two-line row: text1 gets "name" and text2 gets "date".
				// Both keys must be present, or toString throws.
				convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, null);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(data.get(position).get("name").toString());
			((TextView) convertView.findViewById(android.R.id.text2)).setText(data.get(position).get("date").toString());
			return convertView;
		}
	}
}
