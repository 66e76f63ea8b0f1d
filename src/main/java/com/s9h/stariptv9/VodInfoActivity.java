package com.s9h.stariptv9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DownloadClickListener;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;
import java.util.HashMap;

public class VodInfoActivity extends AppCompatActivity {

	public Button playButton;
	public Button favouriteButton;
	public Button deleteButton;
	public Button downloadButton;
	public Button button8;
	public ImageView shareImage;
	public ImageView focusIcon;
	public ImageView coverImage;
	public TextView titleText;
	public TextView infoText1;
	public TextView infoText2;
	public TextView infoText3;
	public TextView infoText4;
	public TextView infoText5;
	public TextView infoText6;
	public TextView durationText;
	public LinearLayout layout19;
	public SharedPreferences infoPrefs;
	public SharedPreferences savePrefs;
	public SharedPreferences playerTypePrefs;
	public Intent playIntent = new Intent();
	public Intent pendingIntent = new Intent();
	public RewardedVideoAd adManager;
	public HashMap<String, Object> paramsMap = new HashMap<>();
	public HashMap<String, Object> headersMap = new HashMap<>();
	public HashMap<String, Object> infoMap = new HashMap<>();
	public ArrayList<HashMap<String, Object>> favourites = new ArrayList<>();
	public double offsetX = 0.0;
	public double offsetY = 0.0;
	public String lastStatus = "";
	public String placeholder = "";
	public String movieUrl = "";
	public String fileName = "";
	public String pendingTitle = "";

	public class DownloadTask extends AsyncTask<String, Integer, String> {

		public DownloadTask(DownloadClickListener listener) {
		}

		@Override
		public String doInBackground(String... params) {
			// filled by the screen
			return null;
		}
	}
}
