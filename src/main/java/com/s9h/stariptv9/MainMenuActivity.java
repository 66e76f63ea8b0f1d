package com.s9h.stariptv9;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.NotificationHelper;
import app.shared.listeners.NetworkChecker;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class MainMenuActivity extends AppCompatActivity {

	public static ImageView notificationIcon;
	public static ProgressDialog loadingDialog;

	public ImageView liveButton;
	public ImageView vodButton;
	public ImageView seriesButton;
	public ImageView epgButton;
	public ImageView accountIcon;
	public ImageView recordingsIcon;
	public ImageView recordsIcon;
	public ImageView settingsIcon;
	public ImageView favoritesIcon;
	public ImageView logoutIcon;
	public ImageView searchIcon;
	public ImageView helpIcon;
	public ImageView rightIcon;
	public ImageView buyButton;
	public TextView statusText;
	public Intent loginIntent = new Intent();
	public SharedPreferences infoPrefs;
	public SharedPreferences accountsListPrefs;
	public SharedPreferences generalSettings;
	public HashMap<String, Object> pendingParams = new HashMap<>();
	public HashMap<String, Object> pendingData = new HashMap<>();
	public HashMap<String, Object> loginParams = new HashMap<>();
	public ArrayList<HashMap<String, Object>> history = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> channelList = new ArrayList<>();
	public double remaining = 0.0;
	public double elapsed = 0.0;
	public double tally = 0.0;
	public NotificationHelper notificationHelper;
	public InterstitialAd interstitialAd;
	public InterstitialAd fallbackAd;
	public BillingProcessor billingHelper;
	public NetworkChecker connectionChecker;
	public boolean active = false;

	// Returns the tally and then increments it
	public static double incrementTally(MainMenuActivity activity) {
		double value = activity.tally;
		activity.tally = value + 1.0;
		return value;
	}

	// Returns the remaining index and then decrements it
	public static double decrementCounter(MainMenuActivity activity) {
		double value = activity.remaining;
		activity.remaining = value - 1.0;
		return value;
	}

	public void updateAdVisibility() {
		// filled by the screen
	}
}
