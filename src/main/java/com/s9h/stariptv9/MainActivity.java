package com.s9h.stariptv9;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

	public Intent intent = new Intent();
	public SharedPreferences infoPrefs;
}
