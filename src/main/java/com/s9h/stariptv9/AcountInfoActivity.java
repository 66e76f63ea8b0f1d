/*
 * Shows the account's user, status, expiry, trial flag and connection limit. Each value is taken
 * from the launching intent's extras or, when the extra is absent, from the "info" preferences.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AcountInfoActivity extends AppCompatActivity {

	public TextView userText;
	public TextView statusText;
	public TextView expiryText;
	public TextView trialText;
	public TextView connectionsText;
	public SharedPreferences infoPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed before the layout and view lookups, so failures in the rest of onCreate reach
		// it.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(AcountInfoActivity.this));
		setContentView(R.layout.acount_info);
		userText = (TextView) findViewById(R.id.userText);
		statusText = (TextView) findViewById(R.id.statusText);
		expiryText = (TextView) findViewById(R.id.expiryText);
		trialText = (TextView) findViewById(R.id.trialText);
		connectionsText = (TextView) findViewById(R.id.connectionsText);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		userText.setText("User : ".concat(value("username")));
		statusText.setText("Status : ".concat(value("status")));
		try {
			// exp_date is Unix seconds, so it is multiplied by 1000 to give Date its milliseconds
			// and printed as day-month-year in the device's time zone.
			expiryText.setText("Expiry date : ".concat(new SimpleDateFormat("dd-MM-yyyy").format(new Date(Long.parseLong(value("exp_date")) * 1000))));
		} catch (NumberFormatException e) {
			// An empty or non-numeric exp_date lands here and is shown exactly as stored.
			expiryText.setText("Expiry date : ".concat(value("exp_date")));
		}
		// Only the exact string "1" counts as a trial.
		trialText.setText("Trial : ".concat(value("is_trial").equals("1") ? "yes" : "no"));
		connectionsText.setText("Max connections : ".concat(value("max_connections")));
	}

	// what the main menu passed, else what it saved in "info"
	public String value(String key) {
		return getIntent().hasExtra(key) ? getIntent().getStringExtra(key) : infoPrefs.getString(key, "");
	}
}
