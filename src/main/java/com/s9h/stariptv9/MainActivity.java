/*
 * Start screen: applies the language saved in general settings, then after 1.5 seconds runs
 * MainTimerTask when the info store's login entry is the string "true", and LogoutTimerTask in
 * every other case.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;
import app.listeners.LogoutTimerTask;
import app.listeners.MainTimerTask;

import java.util.Timer;

public class MainActivity extends AppCompatActivity {

	public Timer timer = new Timer();
	public Intent intent = new Intent();
	public SharedPreferences infoPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(MainActivity.this));
		setContentView(R.layout.main);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		String lang = getSharedPreferences("general_settings", Activity.MODE_PRIVATE).getString("lang", "");
		if (!lang.equals("")) {
			app.util.AppUtils.setLocale(this, lang); // the language chosen in settings holds at every start
		}
		// Any other value, including a missing entry, counts as logged out; the task chosen runs
		// once, on the Timer's thread rather than the main thread.
		if (infoPrefs.getString("login", "").equals("true")) {
			timer.schedule(new MainTimerTask(this), 1500);
		} else {
			timer.schedule(new LogoutTimerTask(this), 1500);
		}
	}
}
