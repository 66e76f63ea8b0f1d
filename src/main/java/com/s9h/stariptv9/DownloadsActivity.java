/*
 * Lists saved downloads: the JSON list in the "ep_vod" preference is parsed into records, and each
 * row shows a record's name and date. Taps and long presses go to DownloadsItemClickListener and
 * DownloadLongClickListener. An interstitial ad starts loading at creation and reports to
 * DownloadsCallback.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DownloadLongClickListener;
import app.listeners.DownloadsCallback;
import app.listeners.DownloadsItemClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadsActivity extends AppCompatActivity {

	/**
	 * Starts empty and is replaced only when a saved list is found; the adapter stays bound to the
	 * list object held here when onCreate runs.
	 */
	public ArrayList<HashMap<String, Object>> records = new ArrayList<>();
	public String currentVideoPath = "";
	public SharedPreferences playerPrefs;
	public Intent offlineIntent = new Intent();
	public Intent playerIntent = new Intent();
	public InterstitialAd adView;
	public ListView downloadsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloads);
		downloadsList = (ListView) findViewById(R.id.listview1);
		playerPrefs = getSharedPreferences("player_type", Activity.MODE_PRIVATE);
		SharedPreferences downloadsPrefs = getSharedPreferences("ep_vod", Activity.MODE_PRIVATE);
		// Requiring a "[" skips an empty preference, for which Gson would return null instead of a
		// list.
		if (downloadsPrefs.getString("ep_vod", "").contains("[")) {
			records = new Gson().fromJson(downloadsPrefs.getString("ep_vod", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
			}.getType());
		}
		// Each record's "name" and "date" values fill the two text lines of its row.
		downloadsList.setAdapter(new SimpleAdapter(this, records, android.R.layout.simple_list_item_2, new String[] {"name", "date"}, new int[] {android.R.id.text1, android.R.id.text2}));
		downloadsList.setOnItemClickListener(new DownloadsItemClickListener(this));
		downloadsList.setOnItemLongClickListener(new DownloadLongClickListener(this));
		adView = new InterstitialAd(this);
		adView.setAdListener(new DownloadsCallback(this));
		adView.loadAd(new AdRequest.Builder().build());
	}
}
