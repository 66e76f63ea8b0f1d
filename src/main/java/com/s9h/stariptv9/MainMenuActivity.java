/*
 * Main menu after login. onCreate binds the tiles, opens three preference stores and creates the
 * shared loading dialog, HTTP loader, network checker and two interstitial ads. initialize then
 * locks most tiles, attaches click, focus and ad listeners, and sends three requests: the account
 * check built from the launching intent's server_url, username and password extras, the settings
 * request, and the notifications request. Each answer goes to a callback class that receives this
 * activity. The static loadingDialog is dismissed both by onResume and by LiveActivity once it has
 * set up.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AccountLoginCallback;
import app.listeners.BillingEventListener;
import app.listeners.ConfigLoadCallback;
import app.listeners.CrashHandler;
import app.listeners.HttpLoader;
import app.listeners.MainMenuAccountInfoClickListener;
import app.listeners.MainMenuAdCallback;
import app.listeners.MainMenuAnimFocusListener;
import app.listeners.MainMenuCallback;
import app.listeners.MainMenuClickHandler;
import app.listeners.MainMenuDownloadsListener;
import app.listeners.MainMenuEpgClickListener;
import app.listeners.MainMenuFocusAnimListener;
import app.listeners.MainMenuFocusAnimationListener;
import app.listeners.MainMenuFocusAnimator;
import app.listeners.MainMenuFocusListener;
import app.listeners.MainMenuFocusListener2;
import app.listeners.MainMenuListener;
import app.listeners.MainMenuLiveClickListener;
import app.listeners.MainMenuLoginOpener;
import app.listeners.MainMenuNotificationFocusListener;
import app.listeners.MainMenuLogoutClickListener;
import app.listeners.MainMenuNavFocusListener;
import app.listeners.MainMenuNotificationsListener;
import app.listeners.MainMenuRecordsClickListener;
import app.listeners.MainMenuLoginFocusListener;
import app.listeners.MainMenuScaleFocusListener;
import app.listeners.MainMenuSeriesClickListener;
import app.listeners.MainMenuSettingsCallback;
import app.listeners.MainMenuSideFocusListener;
import app.listeners.MainMenuSwitchUserClickListener;
import app.listeners.MainMenuVodClickListener;
import app.listeners.MenuButtonFocusListener;
import app.listeners.MenuTileFocusListener;
import app.listeners.NotificationHelper;
import app.shared.listeners.NetworkChecker;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class MainMenuActivity extends AppCompatActivity {

	/**
	 * Static, so other classes can reach it without holding this activity; each onCreate replaces
	 * it with the icon of the newest menu.
	 */
	public static ImageView notificationIcon;
	/**
	 * Static, so LiveActivity can dismiss it; it is null until the first menu is created in this
	 * process.
	 */
	public static ProgressDialog loadingDialog;

	public ImageView liveButton;
	public ImageView vodButton;
	public ImageView seriesButton;
	public ImageView epgButton;
	public ImageView accountIcon;
	public ImageView downloadsIcon;
	public ImageView recordsIcon;
	public ImageView settingsIcon;
	public ImageView favoritesIcon;
	public ImageView logoutIcon;
	public ImageView switchUserIcon;
	public ImageView helpIcon;
	public ImageView loginIcon;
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
	/**
	 * Lowered one step on each call of decrementCounter.
	 */
	public double remaining = 0.0;
	public double elapsed = 0.0;
	/**
	 * Raised one step on each call of incrementTally.
	 */
	public double tally = 0.0;
	public NotificationHelper notificationHelper;
	public InterstitialAd interstitialAd;
	public InterstitialAd fallbackAd;
	public BillingProcessor billingHelper;
	public NetworkChecker connectionChecker;
	public boolean active = false;
	public AdView adView;
	public HttpLoader http;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(MainMenuActivity.this));
		setContentView(R.layout.main_menu);
		statusText = (TextView) findViewById(R.id.textview1);
		accountIcon = (ImageView) findViewById(R.id.imageview1);
		switchUserIcon = (ImageView) findViewById(R.id.imageview12);
		helpIcon = (ImageView) findViewById(R.id.imageview13);
		notificationIcon = (ImageView) findViewById(R.id.imageview14);
		buyButton = (ImageView) findViewById(R.id.imageview16);
		loginIcon = (ImageView) findViewById(R.id.imageview17);
		liveButton = (ImageView) findViewById(R.id.imageview2);
		vodButton = (ImageView) findViewById(R.id.imageview3);
		seriesButton = (ImageView) findViewById(R.id.imageview4);
		epgButton = (ImageView) findViewById(R.id.imageview5);
		downloadsIcon = (ImageView) findViewById(R.id.imageview6);
		recordsIcon = (ImageView) findViewById(R.id.imageview7);
		favoritesIcon = (ImageView) findViewById(R.id.imageview8);
		settingsIcon = (ImageView) findViewById(R.id.imageview9);
		logoutIcon = (ImageView) findViewById(R.id.imageview10);
		adView = (AdView) findViewById(R.id.adview1);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		accountsListPrefs = getSharedPreferences("accounts", Activity.MODE_PRIVATE);
		generalSettings = getSharedPreferences("general_settings", Activity.MODE_PRIVATE);
		// Created here but not shown; onResume dismisses it, and dismissing a dialog that is not
		// showing has no effect.
		loadingDialog = new ProgressDialog(this);
		http = new HttpLoader(this);
		connectionChecker = new NetworkChecker(this);
		interstitialAd = new InterstitialAd(this);
		fallbackAd = new InterstitialAd(this);
		initialize();
	}

	private void initialize() {
		// Locked until AccountLoginCallback finds the account neither expired nor disabled
		accountIcon.setEnabled(false);
		liveButton.setEnabled(false);
		vodButton.setEnabled(false);
		seriesButton.setEnabled(false);
		epgButton.setEnabled(false);
		downloadsIcon.setEnabled(false);
		settingsIcon.setEnabled(false);
		favoritesIcon.setEnabled(false);
		logoutIcon.setEnabled(false);
		// recordsIcon, notificationIcon, loginIcon and switchUserIcon were not locked above, so
		// their click listeners respond before the account check answers.
		liveButton.setOnClickListener(new MainMenuLiveClickListener(this));
		vodButton.setOnClickListener(new MainMenuVodClickListener(this));
		seriesButton.setOnClickListener(new MainMenuSeriesClickListener(this));
		epgButton.setOnClickListener(new MainMenuEpgClickListener(this));
		settingsIcon.setOnClickListener(new MainMenuClickHandler(this));
		accountIcon.setOnClickListener(new MainMenuAccountInfoClickListener(this));
		notificationIcon.setOnClickListener(new MainMenuNotificationsListener(this));
		downloadsIcon.setOnClickListener(new MainMenuDownloadsListener(this));
		recordsIcon.setOnClickListener(new MainMenuRecordsClickListener(this));
		logoutIcon.setOnClickListener(new MainMenuLogoutClickListener(this));
		loginIcon.setOnClickListener(new MainMenuLoginOpener(this));
		switchUserIcon.setOnClickListener(new MainMenuSwitchUserClickListener(this));
		seriesButton.setOnFocusChangeListener(new MainMenuAnimFocusListener(this));
		vodButton.setOnFocusChangeListener(new MainMenuSideFocusListener(this));
		epgButton.setOnFocusChangeListener(new MenuButtonFocusListener(this));
		settingsIcon.setOnFocusChangeListener(new MenuTileFocusListener(this));
		recordsIcon.setOnFocusChangeListener(new MainMenuFocusAnimationListener(this));
		logoutIcon.setOnFocusChangeListener(new MainMenuFocusAnimator(this));
		favoritesIcon.setOnFocusChangeListener(new MainMenuFocusListener(this));
		loginIcon.setOnFocusChangeListener(new MainMenuLoginFocusListener(this));
		accountIcon.setOnFocusChangeListener(new MainMenuFocusListener2(this));
		switchUserIcon.setOnFocusChangeListener(new MainMenuFocusAnimListener(this));
		// helpIcon and buyButton get focus listeners but no click listener in this file.
		helpIcon.setOnFocusChangeListener(new MainMenuNavFocusListener(this));
		buyButton.setOnFocusChangeListener(new MainMenuScaleFocusListener(this));
		notificationIcon.setOnFocusChangeListener(new MainMenuNotificationFocusListener(this));
		// All three ad listeners are attached before any loadAd call below, so no load event is
		// missed.
		interstitialAd.setAdListener(new MainMenuSettingsCallback(this));
		fallbackAd.setAdListener(new MainMenuAdCallback(this));
		adView.setAdListener(new MainMenuListener(this));
		// The purchase flag is read here once, so a purchase removes these ads after a restart
		if (!connectionChecker.isConnected()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
			fallbackAd.loadAd(new AdRequest.Builder().build());
			adView.loadAd(new AdRequest.Builder().build());
		}
		// Purchase events go to BillingEventListener, which receives this activity.
		billingHelper = new BillingProcessor(this, null, new BillingEventListener(this));
		// Built with + rather than concat, so a missing extra becomes the text "null"; with no
		// server_url extra the URL starts with null/player_api.php.
		http.startRequest("GET", getIntent().getStringExtra("server_url") + "/player_api.php?username=" + getIntent().getStringExtra("username") + "&password=" + getIntent().getStringExtra("password"), "", new AccountLoginCallback(this));
		http.startRequest("GET", "https://settings-api.example/api/settings.php?id=YOUR_APP_ID".concat("&version=".concat(Build.VERSION.RELEASE)), "", new ConfigLoadCallback(this));
		http.startRequest("GET", "https://settings-api.example/api/notifications.php", "", new MainMenuCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shown by the Live TV tile before it opens Live TV; dismissed when the menu is back
		loadingDialog.dismiss();
	}

	// Returns the tally and then increments it
	public static double incrementTally(MainMenuActivity activity) {
		// With tally 0.0 the first call returns 0.0 and leaves 1.0; it is static so listener
		// classes can apply it to the menu they hold.
		double value = activity.tally;
		activity.tally = value + 1.0;
		return value;
	}

	// Returns the remaining index and then decrements it
	public static double decrementCounter(MainMenuActivity activity) {
		// With remaining 5.0 the call returns 5.0 and leaves 4.0.
		double value = activity.remaining;
		activity.remaining = value - 1.0;
		return value;
	}

	/**
	 * Hides the banner and the buy button only when connectionChecker reports a connection;
	 * otherwise it leaves both as they are rather than showing them again.
	 */
	public void updateAdVisibility() {
		if (connectionChecker.isConnected()) {
			adView.setVisibility(View.GONE);
			buyButton.setVisibility(View.GONE);
		}
	}
}
