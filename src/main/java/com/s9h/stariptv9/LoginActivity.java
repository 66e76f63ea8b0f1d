/*
 * Shows the login form and checks the typed account against a fixed panel address. onCreate binds
 * the views and opens the info store, then initialize attaches focus and click listeners and sends
 * the settings request, whose answer goes to LoginUpdateCallback. Pressing login disables the
 * button, shows a progress dialog, puts the server, username and password on loginIntent as
 * extras, and sends the account request to LoginResponseHandler. Those callback classes receive
 * this activity and work through its public fields.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;
import app.listeners.HttpLoader;
import app.listeners.LoginFocusAnimationListener;
import app.listeners.LoginFocusAnimator;
import app.listeners.LoginFocusAnimatorAlt;
import app.listeners.LoginFocusListener;
import app.listeners.LoginFocusListener3;
import app.listeners.LoginNoopClickListener;
import app.listeners.LoginResponseHandler;
import app.listeners.LoginSwitchUserListener;
import app.listeners.LoginUpdateCallback;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity {

	public EditText usernameField;
	public EditText passwordField;
	public Button loginButton;
	public Button demoButton;
	public TextView statusText;
	public ProgressDialog progressDialog;
	public SharedPreferences infoPrefs;
	public Intent loginIntent = new Intent();
	public Intent mainIntent = new Intent();
	public HashMap<String, Object> loginParams = new HashMap<>();
	public HttpLoader http;
	public HttpLoader.LoadCallback loginCallback;
	public HttpLoader.LoadCallback updateCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(LoginActivity.this));
		setContentView(R.layout.login);
		usernameField = (EditText) findViewById(R.id.usernameField);
		passwordField = (EditText) findViewById(R.id.passwordField);
		loginButton = (Button) findViewById(R.id.loginButton);
		demoButton = (Button) findViewById(R.id.demoButton);
		statusText = (TextView) findViewById(R.id.statusText);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		http = new HttpLoader(this);
		initialize(savedInstanceState);
	}

	private void initialize(Bundle savedInstanceState) {
		loginButton.setOnFocusChangeListener(new LoginFocusAnimationListener(this));
		usernameField.setOnFocusChangeListener(new LoginFocusAnimator(this));
		passwordField.setOnFocusChangeListener(new LoginFocusAnimatorAlt(this));
		demoButton.setOnFocusChangeListener(new LoginFocusListener(this));
		statusText.setOnFocusChangeListener(new LoginFocusListener3(this));
		demoButton.setOnClickListener(new LoginSwitchUserListener(this));
		statusText.setOnClickListener(new LoginNoopClickListener(this));
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Disabled before anything else so repeated presses send no second request;
				// nothing in this file enables it again.
				loginButton.setEnabled(false);
				progressDialog = ProgressDialog.show(LoginActivity.this, "", "Logging in...");
				// MainMenuActivity builds its own account request from these three extras, so they
				// carry the same values this request sends; the server is fixed here rather than
				// typed.
				loginIntent.putExtra("server_url", "http://panel.example");
				loginIntent.putExtra("username", usernameField.getText().toString());
				loginIntent.putExtra("password", passwordField.getText().toString());
				http.startRequest("GET", "http://panel.example/player_api.php?username=".concat(usernameField.getText().toString()).concat("&password=").concat(passwordField.getText().toString()), "", loginCallback);
			}
		});
		// Assigned after the click listener is attached, but the listener reads it only when a
		// click arrives, and no click can arrive before onCreate returns, so it is set by then.
		loginCallback = new LoginResponseHandler(this);
		updateCallback = new LoginUpdateCallback(this);
		http.startRequest("GET", "https://settings-api.example/api/settings.php?id=YOUR_APP_ID".concat("&version=".concat(Build.VERSION.RELEASE)), "", updateCallback);
	}
}
