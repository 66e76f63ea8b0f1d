package com.s9h.stariptv9;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
}
