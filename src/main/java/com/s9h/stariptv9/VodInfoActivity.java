/*
 * Shows one movie's details and lets the user play it, mark it as a favourite, download it or open
 * its trailer. onCreate binds the views and gives each button a focus listener and a click
 * listener, each built with this activity. It then asks for storage permission, loads a rewarded
 * ad and sets the favourite button text, and last sends a get_vod_info request whose reply goes to
 * VodInfoCallback. The fields are public, and every listener and the callback receives this
 * activity, so they can all reach the same views, preferences and maps. DownloadTask copies a URL
 * into the OfflineVideos folder, shows percent progress on downloadButton and appends a record to
 * the JSON list kept under "ep_vod".
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listeners.DownloadClickListener;
import app.listeners.HttpLoader;
import app.listeners.VodFavouriteToggleListener;
import app.listeners.VodInfoButtonFocusListener;
import app.listeners.VodInfoButtonFocusListener2;
import app.listeners.VodInfoButtonFocusListener3;
import app.listeners.VodInfoCallback;
import app.listeners.VodInfoCloseListener;
import app.listeners.VodInfoEnableListener;
import app.listeners.VodInfoFocusHighlighter;
import app.listeners.VodInfoFocusListener;
import app.listeners.VodInfoFocusListener2;
import app.listeners.VodInfoFocusListener4;
import app.listeners.VodInfoListType;
import app.listeners.VodInfoNoopClickListener;
import app.listeners.VodInfoSettingsClickListener;
import app.listeners.VodInfoUpdateClickListener;
import app.listeners.VodLoginClickListener;
import app.listeners.VodPlayClickListener;
import app.listeners.VodTrailerClickListener;
import app.util.AppUtils;
import app.util.IntentExtras;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class VodInfoActivity extends AppCompatActivity {

	public Button playButton;
	public Button favouriteButton;
	public Button startDownloadButton;
	public Button downloadButton;
	public Button button8;
	public ImageView settingsButton;
	public ImageView loginIcon;
	public ImageView coverImage;
	public TextView titleText;
	public TextView directorLabel;
	public TextView castLabel;
	public TextView genreLabel;
	public TextView releaseDateLabel;
	public TextView descriptionLabel;
	public TextView ratingLabel;
	public TextView durationText;
	public LinearLayout loadingPanel;
	/**
	 * Holds the panel login (server_url, username, password), which is read to build the info
	 * request and the favourite key.
	 */
	public SharedPreferences infoPrefs;
	/**
	 * Its "fv" string is what AppUtils.isFavourite searches for this movie.
	 */
	public SharedPreferences savePrefs;
	public SharedPreferences playerTypePrefs;
	public Intent playIntent = new Intent();
	public Intent pendingIntent = new Intent();
	public RewardedVideoAd adManager;
	public HashMap<String, Object> movieResponse = new HashMap<>();
	public HashMap<String, Object> movieInfo = new HashMap<>();
	public HashMap<String, Object> infoMap = new HashMap<>();
	public ArrayList<HashMap<String, Object>> favourites = new ArrayList<>();
	public double favouriteIndex = 0.0;
	public double favouriteCount = 0.0;
	public String trailerUrl = "";
	public String placeholder = "";
	public String movieUrl = "";
	/**
	 * Set by DownloadTask from the download URL, and used as the name of the file written under
	 * OfflineVideos.
	 */
	public String fileName = "";
	public String pendingTitle = "";
	public HttpLoader infoLoader;
	public HttpLoader.LoadCallback infoCallback;
	/**
	 * The "ep_vod" file holds the downloads as a JSON list under the key of the same name;
	 * onPostExecute reads it and writes it back.
	 */
	public SharedPreferences downloadsPrefs;
	/**
	 * In-memory copy of that list. It is replaced from preferences only when the stored string
	 * contains "[", so otherwise new records go onto whatever it already holds.
	 */
	public ArrayList<HashMap<String, Object>> downloads = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vodinfo);

		ImageView closeIcon = (ImageView) findViewById(R.id.imageview7);
		ImageView updateIcon = (ImageView) findViewById(R.id.imageview5);
		settingsButton = (ImageView) findViewById(R.id.imageview8);
		loginIcon = (ImageView) findViewById(R.id.imageview9);
		loadingPanel = (LinearLayout) findViewById(R.id.linear19);
		coverImage = (ImageView) findViewById(R.id.imageview4);
		titleText = (TextView) findViewById(R.id.textview9);
		directorLabel = (TextView) findViewById(R.id.textview10);
		castLabel = (TextView) findViewById(R.id.textview11);
		genreLabel = (TextView) findViewById(R.id.textview12);
		releaseDateLabel = (TextView) findViewById(R.id.textview13);
		descriptionLabel = (TextView) findViewById(R.id.textview14);
		ratingLabel = (TextView) findViewById(R.id.textview15);
		durationText = (TextView) findViewById(R.id.textview16);
		playButton = (Button) findViewById(R.id.button1);
		downloadButton = (Button) findViewById(R.id.button4);
		favouriteButton = (Button) findViewById(R.id.button2);
		startDownloadButton = (Button) findViewById(R.id.button3);
		button8 = (Button) findViewById(R.id.button8);
		infoLoader = new HttpLoader(this);
		// Four separate preference files: "info" for the login, "save" for favourites,
		// "player_type", and "ep_vod" for downloads.
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		savePrefs = getSharedPreferences("save", Activity.MODE_PRIVATE);
		playerTypePrefs = getSharedPreferences("player_type", Activity.MODE_PRIVATE);
		downloadsPrefs = getSharedPreferences("ep_vod", Activity.MODE_PRIVATE);

		settingsButton.setOnFocusChangeListener(new VodInfoFocusListener(this));
		loginIcon.setOnFocusChangeListener(new VodInfoFocusListener4(this));
		playButton.setOnFocusChangeListener(new VodInfoButtonFocusListener(this));
		favouriteButton.setOnFocusChangeListener(new VodInfoFocusHighlighter(this));
		startDownloadButton.setOnFocusChangeListener(new VodInfoButtonFocusListener3(this));
		downloadButton.setOnFocusChangeListener(new VodInfoFocusListener2(this));
		button8.setOnFocusChangeListener(new VodInfoButtonFocusListener2(this));
		closeIcon.setOnClickListener(new VodInfoCloseListener(this));
		updateIcon.setOnClickListener(new VodInfoUpdateClickListener(this));
		settingsButton.setOnClickListener(new VodInfoSettingsClickListener(this));
		loginIcon.setOnClickListener(new VodLoginClickListener(this));
		coverImage.setOnClickListener(new VodInfoNoopClickListener(this));
		playButton.setOnClickListener(new VodPlayClickListener(this));
		favouriteButton.setOnClickListener(new VodFavouriteToggleListener(this));
		startDownloadButton.setOnClickListener(new DownloadClickListener(this));
		downloadButton.setOnClickListener(new VodInfoEnableListener(this));
		button8.setOnClickListener(new VodTrailerClickListener(this));
		infoCallback = new VodInfoCallback(this);

		// Read and write access are requested together, under request code 1000, only when write
		// access is denied. The request does not block, so onCreate goes on at once.
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		adManager = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(this);
		adManager.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new com.google.android.gms.ads.AdRequest.Builder().build());
		// The favourite key is the intent's username followed by the saved server URL, so username
		// "demo" and server URL S give "demo" followed by S; the movie name is matched along with
		// it. A missing "username" extra makes concat throw.
		if (AppUtils.isFavourite(savePrefs.getString("fv", ""), getIntent().getStringExtra("name"), getIntent().getStringExtra("username").concat(infoPrefs.getString("server_url", "")))) {
			favouriteButton.setText(getString(R.string.remove_from_favourite));
		}
		// Credentials come from infoPrefs, not from the intent. Every ".0" is removed from vod_id,
		// so an id passed as "1001.0" is sent as "1001"; a missing vod_id extra throws here. The
		// reply is handed to infoCallback.
		infoLoader.startRequest("GET", infoPrefs.getString("server_url", "") + "/player_api.php?action=get_vod_info&username=" + infoPrefs.getString("username", "") + "&password=" + infoPrefs.getString("password", "") + "&vod_id=" + getIntent().getStringExtra("vod_id").replace(".0", ""), "b\n", infoCallback);
	}

	/**
	 * Runs one download off the main thread. The progress and result callbacks run on the main
	 * thread and reach this activity's views, preferences and downloads list through the outer
	 * instance.
	 */
	public class DownloadTask extends AsyncTask<String, Integer, String> {

		public String filePath;

		/**
		 * The listener argument is not kept; the task only needs the outer activity.
		 */
		public DownloadTask(DownloadClickListener listener) {
		}

		@Override
		public String doInBackground(String... params) {
			try {
				// Derives the stored file name from the URL alone, with no content disposition or
				// MIME type.
				fileName = URLUtil.guessFileName(params[0], null, null);
				HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
				// Any status other than 200 ends the task before a folder or file is created, with
				// a fixed message that onPostExecute shows as a toast.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "There was an error";
				}
				AppUtils.makeDir(AppUtils.getExternalStorageDir().concat("/OfflineVideos"));
				InputStream input = connection.getInputStream();
				OutputStream output = new FileOutputStream(AppUtils.getExternalStorageDir().concat("/OfflineVideos/").concat(fileName));
				// getContentLength gives -1 when the server sends no length, and then no progress
				// is published.
				double total = connection.getContentLength();
				double done = 0;
				byte[] buffer = new byte[1024];
				// Cancellation is checked before each 1 KB read, so a cancelled task stops within
				// one chunk.
				for (int n; !isCancelled() && (n = input.read(buffer)) != -1; ) {
					output.write(buffer, 0, n);
					done += n;
					if (total > 0) {
						// Rounds to a whole percent: 307200 of 1024000 bytes gives 30.
						publishProgress((int) Math.round(done * 100 / total));
					}
				}
				output.close();
				input.close();
				// filePath is set only here, so it stays null when the status check or an
				// exception ends the task; onPostExecute uses that to tell success. A cancelled
				// task goes to AsyncTask's onCancelled instead of onPostExecute, so no record is
				// saved for it.
				filePath = fileName;
				return fileName + " is downloaded successfully";
			} catch (Exception e) {
				// The exception text becomes the toast message.
				return e.toString();
			}
		}

		@Override
		public void onProgressUpdate(Integer... values) {
			// Shows only the newest value, so 30 becomes "30% Cancel".
			downloadButton.setText(values[values.length - 1] + "% Cancel");
		}

		@Override
		public void onPostExecute(String message) {
			// Every outcome is shown as a toast first: the success text, the HTTP error text or
			// the exception text.
			AppUtils.showMessage(getApplicationContext(), message);
			if (filePath != null) {
				// Loads the saved list only when it contains "[", so an empty or absent value
				// leaves the in-memory list as it is.
				if (downloadsPrefs.getString("ep_vod", "").contains("[")) {
					downloads = new Gson().fromJson(downloadsPrefs.getString("ep_vod", ""), new VodInfoListType(this).getType());
				}
				// The record keeps the movie name from the intent, the bare file name, the
				// formatted current time and the duration text currently on screen.
				HashMap<String, Object> record = new HashMap<>();
				record.put("name", getIntent().getStringExtra("name"));
				record.put("path", filePath);
				record.put("date", new SimpleDateFormat("hh:mm a E dd-MM-yyy").format(Calendar.getInstance().getTime()));
				record.put("duration", durationText.getText().toString());
				downloads.add(record);
				IntentExtras.putJsonList(new Gson(), downloads, downloadsPrefs.edit(), "ep_vod");
			}
			// Runs downloadButton's click listener after every outcome, not only after a saved
			// download.
			downloadButton.performClick();
		}
	}
}
