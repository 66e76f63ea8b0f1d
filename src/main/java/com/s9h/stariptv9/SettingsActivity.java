/*
 * Builds the settings screen. onCreate inflates R.layout.settings, binds each view into a public
 * field, and creates the dialog builders, two preference stores and an HttpLoader; it then calls
 * initialize. initialize gives the rows and icons focus and click listeners, each built with this
 * activity, so every field must be set before it runs. It then sends one GET request whose result
 * goes to apiCallback, and writes the current time and date into textview15. A process-wide crash
 * handler is installed before the layout is inflated.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SettingsClickListener;
import app.listeners.SettingsConfigCallback;
import app.listeners.SettingsLayoutFocusListener;
import app.listeners.SettingsLayoutFocusListener2;
import app.listeners.LanguagesRowFocusListener;
import app.listeners.HttpLoader;
import app.listeners.SettingsFocusListener;
import app.listeners.CrashHandler;
import app.listeners.SettingsLayoutFocusListener3;
import app.listeners.SettingsPanelFocusListener;
import app.listeners.SettingsPanelAltFocusListener;
import app.listeners.SettingsFooterFocusListener;
import app.listeners.SettingsFocusListener2;
import app.listeners.SettingsLayoutFocusListener4;
import app.listeners.SettingsFocusListener3;
import app.listeners.SettingsFocusListener4;
import app.listeners.SettingsFinishClickListener;
import app.listeners.SettingsLogoutHandler;
import app.listeners.ThirdIconClickListener;
import app.listeners.SettingsLoginClickListener;
import app.listeners.ParentalPasswordClickListener;
import app.listeners.StreamFormatClickListener;
import app.listeners.ParentalRowFocusListener;
import app.listeners.SettingsClickListener2;
import app.listeners.SettingsPlayersClickListener;
import app.listeners.SettingsLanguagesClickListener;
import app.listeners.SettingsLoginClickListener2;
import app.listeners.SettingsClickListener3;
import app.listeners.SettingsSpeedTestListener;
import app.listeners.SeventeenthRowClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class SettingsActivity extends AppCompatActivity {
	
	public String enteredPassword = "";
	
	public HashMap<String, Object> map = new HashMap<>();
	public Intent i = new Intent();
	public Intent intent = new Intent();
	
	/**
	 * Captured once when the activity object is constructed, so the clock text set in initialize
	 * shows that instant and does not advance while the screen stays open.
	 */
	public Calendar c = Calendar.getInstance();
	
	/**
	 * These view fields stay null until onCreate binds them with findViewById; being public, they
	 * can be reached by any code holding this activity, such as the listeners created in
	 * initialize.
	 */
	public LinearLayout linear1;
	public LinearLayout linear27;
	public ScrollView vscroll1;
	public LinearLayout linear47;
	public LinearLayout linear29;
	public ImageView imageview16;
	public ImageView imageview17;
	public ImageView imageview8;
	public ImageView imageview9;
	public TextView textview15;
	public LinearLayout linear7;
	public LinearLayout linear17;
	public LinearLayout linear38;
	public LinearLayout linear20;
	public LinearLayout linear21;
	public LinearLayout linear22;
	public LinearLayout linear23;
	public LinearLayout linear24;
	public TextView textview3;
	public ImageView imageview4;
	public LinearLayout linear25;
	public TextView textview4;
	public ImageView imageview5;
	public LinearLayout linear26;
	public TextView textview5;
	public ImageView imageview6;
	public LinearLayout linear28;
	public TextView textview6;
	public ImageView imageview7;
	public LinearLayout linear39;
	public LinearLayout linear40;
	public LinearLayout linear41;
	public LinearLayout linear42;
	public LinearLayout linear43;
	public TextView textview11;
	public ImageView imageview12;
	public LinearLayout linear44;
	public TextView textview12;
	public ImageView imageview13;
	public LinearLayout linear45;
	public TextView textview13;
	public ImageView imageview14;
	public LinearLayout linear46;
	public TextView textview14;
	public ImageView imageview15;
	
	/**
	 * The dialog builders, preference stores and HTTP loader are all created in onCreate, so each
	 * is null before it runs.
	 */
	public AlertDialog.Builder formatDialog;
	public SharedPreferences generalPrefs;
	public AlertDialog.Builder d11;
	public AlertDialog.Builder parentalLoginDialog;
	public SharedPreferences parentalPrefs;
	public HttpLoader http;
	public AlertDialog.Builder updateDialog;
	public LinearLayout lineart42;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Thread.setDefaultUncaughtExceptionHandler is static, so this CrashHandler receives
		// uncaught exceptions from every thread without its own handler, not only from this
		// screen; setting it before setContentView also covers failures while the layout inflates.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(SettingsActivity.this));
		setContentView(R.layout.settings);
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear47 = (LinearLayout) findViewById(R.id.linear47);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		imageview17 = (ImageView) findViewById(R.id.imageview17);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		textview15 = (TextView) findViewById(R.id.textview15);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		textview3 = (TextView) findViewById(R.id.textview3);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		textview4 = (TextView) findViewById(R.id.textview4);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		textview5 = (TextView) findViewById(R.id.textview5);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		textview6 = (TextView) findViewById(R.id.textview6);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		linear42 = (LinearLayout) findViewById(R.id.linear42);
		linear43 = (LinearLayout) findViewById(R.id.linear43);
		textview11 = (TextView) findViewById(R.id.textview11);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		linear44 = (LinearLayout) findViewById(R.id.linear44);
		textview12 = (TextView) findViewById(R.id.textview12);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		linear45 = (LinearLayout) findViewById(R.id.linear45);
		textview13 = (TextView) findViewById(R.id.textview13);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		linear46 = (LinearLayout) findViewById(R.id.linear46);
		textview14 = (TextView) findViewById(R.id.textview14);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		formatDialog = new AlertDialog.Builder(this);
		// Both stores use MODE_PRIVATE, so only this app opens the "general_settings" and
		// "parental_c" files; any other code reading these values must ask for the same names to
		// see the same data.
		generalPrefs = getSharedPreferences("general_settings", Activity.MODE_PRIVATE);
		d11 = new AlertDialog.Builder(this);
		parentalLoginDialog = new AlertDialog.Builder(this);
		parentalPrefs = getSharedPreferences("parental_c", Activity.MODE_PRIVATE);
		http = new HttpLoader(this);
		updateDialog = new AlertDialog.Builder(this);
		getSharedPreferences("info", Activity.MODE_PRIVATE);
		// lineart42 is a different view from linear42 and gets its own click listener in
		// initialize.
		lineart42 = (LinearLayout) findViewById(R.id.lineart42);
		// initialize runs last because it dereferences the bound views and http; calling it
		// earlier would throw NullPointerException.
		initialize(savedInstanceState);
	}

	
	
	/**
	 * A view keeps only the last listener of each kind set on it, so the order of these calls
	 * decides which listener is active on a view that is given two.
	 */
	private void initialize(Bundle savedInstanceState) {
		
		linear20.setOnFocusChangeListener(new ParentalRowFocusListener(this));
		linear21.setOnFocusChangeListener(new SettingsLayoutFocusListener(this));
		linear22.setOnFocusChangeListener(new SettingsLayoutFocusListener2(this));
		linear23.setOnFocusChangeListener(new LanguagesRowFocusListener(this));
		linear24.setOnFocusChangeListener(new SettingsFocusListener(this));
		linear39.setOnFocusChangeListener(new SettingsLayoutFocusListener3(this));
		linear42.setOnFocusChangeListener(new SettingsPanelFocusListener(this));
		linear40.setOnFocusChangeListener(new SettingsFooterFocusListener(this));
		linear41.setOnFocusChangeListener(new SettingsLayoutFocusListener4(this));
		// This replaces the SettingsPanelFocusListener set on linear42 above, because a view holds
		// a single focus listener; swapping these two lines changes which one runs.
		linear42.setOnFocusChangeListener(new SettingsPanelAltFocusListener(this));
		imageview9.setOnFocusChangeListener(new SettingsFocusListener2(this));
		imageview8.setOnFocusChangeListener(new SettingsFocusListener3(this));
		imageview17.setOnFocusChangeListener(new SettingsFocusListener4(this));
		imageview16.setOnClickListener(new SettingsFinishClickListener(this));
		imageview17.setOnClickListener(new SettingsLogoutHandler(this));
		imageview8.setOnClickListener(new ThirdIconClickListener(this));
		imageview9.setOnClickListener(new SettingsLoginClickListener(this));
		linear20.setOnClickListener(new ParentalPasswordClickListener(this));
		linear21.setOnClickListener(new StreamFormatClickListener(this));
		lineart42.setOnClickListener(new SettingsClickListener2(this));
		linear22.setOnClickListener(new SettingsPlayersClickListener(this));
		linear23.setOnClickListener(new SettingsLanguagesClickListener(this));
		linear39.setOnClickListener(new SettingsLoginClickListener2(this));
		linear40.setOnClickListener(new SettingsClickListener3(this));
		linear42.setOnClickListener(new SettingsSpeedTestListener(this));
		textview11.setOnClickListener(new SeventeenthRowClickListener(this));
		imageview12.setOnClickListener(new SettingsClickListener(this));
		// apiCallback is assigned before the request that receives it, so this call never hands
		// the loader a null callback.
		apiCallback = new SettingsConfigCallback(this);
		// The query carries the device's Android release: with Build.VERSION.RELEASE equal to
		// "11", "&version=11" is appended to the base URL. The request is a GET with an empty
		// body.
		http.startRequest("GET", "https://settings-api.example/api/settings.php?id=YOUR_APP_ID".concat("&version=".concat(Build.VERSION.RELEASE)), "", apiCallback);
		// In the default locale the pattern gives two lines: a calendar time of 14:05 becomes
		// "02:05 PM", followed by the short weekday name with a two-digit day and month.
		textview15.setText(new SimpleDateFormat("hh:mm a\nE dd-MM").format(c.getTime()));
		// Initialize exception handler
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(SettingsActivity.this));
		
	}
	
	/**
	 * Passed to http in initialize; it stays null until initialize assigns it.
	 */
	public HttpLoader.LoadCallback apiCallback;
	
	/**
	 * Only delegates to the superclass; this screen handles no request codes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
