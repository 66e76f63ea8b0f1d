package com.s9h.stariptv9;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadsActivity extends AppCompatActivity {

	public ArrayList<HashMap<String, Object>> records = new ArrayList<>();
	public String currentVideoPath = "";
	public SharedPreferences playerPrefs;
	public Intent offlineIntent = new Intent();
	public Intent playerIntent = new Intent();
	public InterstitialAd adView;
}
