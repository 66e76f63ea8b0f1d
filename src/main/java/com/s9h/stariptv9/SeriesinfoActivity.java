/*
 * Shows one series' details and seasons, and downloads an episode once a rewarded ad pays out.
 * onCreate binds the views and listener objects, then either requests storage permissions or calls
 * loadSeriesInfo at once; the permission result also leads to loadSeriesInfo, which sends the
 * series-info request to responseCallback and fills the detail views from intent extras. A reward
 * runs onRewarded, which reads the episode URL and name from the "info" preferences and starts
 * DownloadTask. While a download runs, its progress text in downloadStatus is what onBackPressed
 * checks to choose between finishing and asking to cancel. Fields are public so the listener
 * objects built with this activity can read and change them.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;
import com.google.gson.Gson;

import app.listeners.SeriesinfoUpdateFocusListener;
import app.listeners.SeriesinfoTrailerFocusListener;
import app.listeners.SeriesinfoStatusFocusListener;
import app.listeners.SeriesinfoPassiveClickListener;
import app.listeners.SeriesinfoFinishClickListener;
import app.listeners.HttpLoader;
import app.listeners.SeriesInfoClickListener;
import app.listeners.CrashHandler;
import app.listeners.SeriesinfoLogoutListener;
import app.listeners.SeriesinfoDownloadsToken;
import app.shared.listeners.NetworkChecker;
import app.listeners.SeriesinfoSettingsClickListener;
import app.listeners.SeriesInfoLoginOpener;
import app.listeners.SeriesinfoClickListener;
import app.listeners.SeriesinfoItemClickListener;
import app.listeners.SeriesinfoItemLongClickListener;
import app.listeners.SeriesinfoCopyClickListener;
import app.listeners.SeriesinfoSeasonClickListener;
import app.listeners.SeriesinfoItemLongClickListener2;
import app.listeners.SeriesInfoClickListener2;
import app.listeners.SeriesTrailerClickListener;
import app.listeners.SeriesinfoFocusListener;
import app.listeners.SeriesinfoCallback;
import app.listeners.SeriesCancelClickListener;
import app.listeners.SeriesinfoFocusListener2;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SeriesinfoActivity extends AppCompatActivity implements com.google.android.gms.ads.reward.RewardedVideoAdListener {
	
	/**
	 * Shared by layoutTask and backPressTask. onDestroy cancels it, so no scheduled task runs
	 * after destruction, and it cannot be reused after that.
	 */
	public Timer timer = new Timer();

	public LinearLayout firstLayout;
	public LinearLayout secondLayout;
	public LinearLayout playLayout;
	public LinearLayout thirdLayout;
	public LinearLayout fourthLayout;
	public ImageView closeIcon;
	public TextView downloadStatus;
	public ImageView updateIcon;
	public ImageView preferencesIcon;
	public ImageView loginIcon;
	public TextView timeText;
	public LinearLayout menuLayout;
	public LinearLayout seasonsLayout;
	public LinearLayout favoriteLayout;
	public TextView seasonsTitle;
	public ListView episodesList;
	public TextView downloadButton;
	public LinearLayout infoLayout;
	public TextView noEpisodesText;
	public ListView seasonsList;
	public ProgressBar loadingBar;
	public LinearLayout coverLayout;
	public ScrollView leftScroll;
	public ImageView coverView;
	public ScrollView rightScroll;
	public LinearLayout progressLayout;
	public TextView nameText;
	public TextView directorText;
	public TextView castText;
	public TextView genreText;
	public TextView runTimeText;
	public TextView trailerText;
	public TextView plotText;
	
	public HttpLoader requestHelper;
	public SharedPreferences infoPrefs;
	public AlertDialog.Builder exitDialogBuilder;
	public AlertDialog.Builder dialogBuilder;
	public SharedPreferences savePrefs;
	public SharedPreferences episodePrefs;
	public SharedPreferences playerTypePrefs;
	public RewardedVideoAd adInstance;
	public HttpLoader.LoadCallback responseCallback;
	
	public HashMap<String, Object> seriesInfo = new HashMap<>();
	public HashMap<String, Object> unusedMapB = new HashMap<>();
	public HashMap<String, Object> episodesBySeason = new HashMap<>();
	public double unusedDouble = 0;
	public String pendingUrl = "";
	public String episodeUrl = "";
	public double unusedValue = 0;
	public HashMap<String, Object> seasonEntry = new HashMap<>();
	public String unusedText = "";
	/**
	 * Together with totalBytes, this feeds the percentage in DownloadTask. Both are written on the
	 * background thread. totalBytes comes from getContentLength, which is -1 when the server sends
	 * no length.
	 */
	public double downloadedBytes = 0;
	public double totalBytes = 0;
	/**
	 * onRewarded sets this from preferences, and doInBackground then overwrites it with the name
	 * guessed from the URL. onPostExecute builds its success text and the saved path from the
	 * overwritten value.
	 */
	public String fileName = "";
	public String filePath = "";
	/**
	 * The result string of doInBackground. Only the exact success text makes onPostExecute record
	 * the episode.
	 */
	public String statusMessage = "";
	public HashMap<String, Object> episodeInfo = new HashMap<>();
	public String showName = "";
	public double unusedCount = 0;
	public double unusedTotal = 0;
	public String unusedLabel = "";
	public double counter = 0;
	
	public Intent pendingIntent = new Intent();
	public Intent launchIntent = new Intent();
	public Calendar calendar = Calendar.getInstance();
	
	public String cachedText;
	public ArrayList<HashMap<String, Object>> seasons = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> episodes = new ArrayList<>();
	public NetworkChecker networkChecker;
	public TimerTask layoutTask;
	public ArrayList<String> menuItems = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> favorites = new ArrayList<>();
	/**
	 * Download records, saved as a JSON array under the "ep_vod" key of the "ep_vod" preferences.
	 * onPostExecute reloads this list before appending to it.
	 */
	public ArrayList<HashMap<String, Object>> downloadedEpisodes = new ArrayList<>();
	public String selectedEpisodeTitle;
	public TimerTask backPressTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.seriesinfo);
		// This handler is the process-wide default, so it replaces any earlier default handler for
		// every thread, not just this screen's.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(SeriesinfoActivity.this));

		firstLayout = (LinearLayout) findViewById(R.id.linear15);
		secondLayout = (LinearLayout) findViewById(R.id.linear27);
		playLayout = (LinearLayout) findViewById(R.id.linear16);
		thirdLayout = (LinearLayout) findViewById(R.id.linear28);
		fourthLayout = (LinearLayout) findViewById(R.id.linear29);
		closeIcon = (ImageView) findViewById(R.id.imageview7);
		downloadStatus = (TextView) findViewById(R.id.textview17);
		updateIcon = (ImageView) findViewById(R.id.imageview5);
		preferencesIcon = (ImageView) findViewById(R.id.imageview8);
		loginIcon = (ImageView) findViewById(R.id.imageview9);
		timeText = (TextView) findViewById(R.id.textview19);
		menuLayout = (LinearLayout) findViewById(R.id.linear17);
		seasonsLayout = (LinearLayout) findViewById(R.id.linear19);
		favoriteLayout = (LinearLayout) findViewById(R.id.linear20);
		seasonsTitle = (TextView) findViewById(R.id.textview3);
		episodesList = (ListView) findViewById(R.id.listview3);
		downloadButton = (TextView) findViewById(R.id.textview6);
		infoLayout = (LinearLayout) findViewById(R.id.linear23);
		noEpisodesText = (TextView) findViewById(R.id.textview8);
		seasonsList = (ListView) findViewById(R.id.listview4);
		loadingBar = (ProgressBar) findViewById(R.id.progressbar1);
		coverLayout = (LinearLayout) findViewById(R.id.linear21);
		leftScroll = (ScrollView) findViewById(R.id.vscroll1);
		coverView = (ImageView) findViewById(R.id.imageview4);
		rightScroll = (ScrollView) findViewById(R.id.vscroll2);
		progressLayout = (LinearLayout) findViewById(R.id.linear22);
		nameText = (TextView) findViewById(R.id.textview9);
		directorText = (TextView) findViewById(R.id.textview10);
		castText = (TextView) findViewById(R.id.textview11);
		genreText = (TextView) findViewById(R.id.textview12);
		runTimeText = (TextView) findViewById(R.id.textview13);
		trailerText = (TextView) findViewById(R.id.textview18);
		plotText = (TextView) findViewById(R.id.textview14);

		requestHelper = new HttpLoader(this);
		// The "info" file supplies server_url, username and password for the request, and
		// episode_url and episode_name for downloads.
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		exitDialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder = new AlertDialog.Builder(this);
		savePrefs = getSharedPreferences("save", Activity.MODE_PRIVATE);
		episodePrefs = getSharedPreferences("ep_vod", Activity.MODE_PRIVATE);
		playerTypePrefs = getSharedPreferences("player_type", Activity.MODE_PRIVATE);

		preferencesIcon.setOnFocusChangeListener(new SeriesinfoFocusListener(this));
		loginIcon.setOnFocusChangeListener(new SeriesinfoFocusListener2(this));
		updateIcon.setOnFocusChangeListener(new SeriesinfoUpdateFocusListener(this));
		trailerText.setOnFocusChangeListener(new SeriesinfoTrailerFocusListener(this));
		downloadStatus.setOnFocusChangeListener(new SeriesinfoStatusFocusListener(this));
		
		playLayout.setOnClickListener(new SeriesinfoPassiveClickListener(this));
		closeIcon.setOnClickListener(new SeriesinfoFinishClickListener(this));
		// This listener holds only until onRewarded rebinds the same view to a cancel listener for
		// the running task.
		downloadStatus.setOnClickListener(new SeriesInfoClickListener(this));
		updateIcon.setOnClickListener(new SeriesinfoLogoutListener(this));
		preferencesIcon.setOnClickListener(new SeriesinfoSettingsClickListener(this));
		loginIcon.setOnClickListener(new SeriesInfoLoginOpener(this));
		favoriteLayout.setOnClickListener(new SeriesinfoClickListener(this));
		episodesList.setOnItemClickListener(new SeriesinfoItemClickListener(this));
		episodesList.setOnItemLongClickListener(new SeriesinfoItemLongClickListener(SeriesinfoActivity.this));
		downloadButton.setOnClickListener(new SeriesinfoCopyClickListener(this));
		seasonsList.setOnItemClickListener(new SeriesinfoSeasonClickListener(this));
		seasonsList.setOnItemLongClickListener(new SeriesinfoItemLongClickListener2(this));
		coverView.setOnClickListener(new SeriesInfoClickListener2(this));
		trailerText.setOnClickListener(new SeriesTrailerClickListener(this));

		// This must be set before the branch below, because loadSeriesInfo passes it to the
		// request; if it were null there, the response would have nowhere to go.
		responseCallback = new SeriesinfoCallback(SeriesinfoActivity.this);

		// If either storage permission is denied, both are requested under code 1000 and loading
		// waits for onRequestPermissionsResult; otherwise the data loads straight away.
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		} else {
			loadSeriesInfo();
		}

		// Ad setup runs whichever permission branch was taken, so ads may load while the
		// permission prompt is still showing.
		com.google.android.gms.ads.MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		networkChecker = new NetworkChecker(this);
		
		// Both branches make the same listener and request; they differ only in the ad unit string
		// passed to loadAd.
		if (networkChecker.isConnected()) {
			adInstance = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(this);
			adInstance.setRewardedVideoAdListener(this);
			RewardedVideoAd building = adInstance;
			com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
			building.loadAd("144", request);
		} else {
			adInstance = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(this);
			adInstance.setRewardedVideoAdListener(this);
			RewardedVideoAd building2 = adInstance;
			com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
			building2.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request);
		}
		
	}

	public final void loadSeriesInfo() {
		String url = infoPrefs.getString("server_url", "")
				+ "/player_api.php?"
				+ "action=get_series_info"
				+ "&username=" + infoPrefs.getString("username", "")
				+ "&password=" + infoPrefs.getString("password", "")
				+ "&series_id=".concat(getIntent().getStringExtra("series_id"))
				+ "&host=" + "";
		// The request is asynchronous. The view setup below runs before any response reaches
		// responseCallback, so these lines fill the static details only.
		requestHelper.startRequest("GET", url, "b\n", responseCallback);
		seasonsList.setVisibility(View.VISIBLE);
		// This shows a 12-hour time over a short weekday and day-month, taken from the calendar
		// captured when the activity was built, not refreshed later.
		timeText.setText(new SimpleDateFormat("hh:mm a\nE dd-MM").format(calendar.getTime()));
		noEpisodesText.setVisibility(View.GONE);
		com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("series_cover").replace("xghf", ""))).into(coverView);
		nameText.setText(getIntent().getStringExtra("name").replace("xghf", ""));
		// replace runs after concat, so the substring is stripped from the whole labelled text,
		// including the label.
		directorText.setText("director :   ".concat(getIntent().getStringExtra("director")).replace("xghf", ""));
		castText.setText("cast :   ".concat(getIntent().getStringExtra("cast")).replace("xghf", ""));
		genreText.setText("genre :   ".concat(getIntent().getStringExtra("genre")).replace("xghf", ""));
		runTimeText.setText("episode run time :   ".concat(getIntent().getStringExtra("e_r_t")).replace("xghf", ""));
		plotText.setText(getIntent().getStringExtra("plot").replace("xghf", ""));
		menuItems.add("add to favourite");
		menuItems.add("dwonload episode");
		downloadStatus.setVisibility(View.GONE);
		// The size is set after a 100 ms delay so that linear20 has been measured; before layout,
		// getWidth returns 0. The work is posted to the UI thread because views may only be
		// changed there.
		layoutTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Size the cover image relative to the width of linear20
						final double width = ((LinearLayout) findViewById(R.id.linear20)).getWidth();
						// Keeps a 2:3 width-to-height cover. With a width of 1000, the cover is
						// ceil(400) = 400 wide and ceil(599.88) = 600 high.
						coverView.setLayoutParams(new LinearLayout.LayoutParams((int) Math.ceil(width / 2.5), (int) Math.ceil(width / 1.667)));
					}
				});
			}
		};
		timer.schedule(layoutTask, 100);
	}

	@Override
	public void onActivityResult(final int _requestCode, final int _resultCode, final Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onBackPressed() {
		// The task repeats every 100 ms, but each run cancels it after acting, so it normally acts
		// once, on the UI thread.
		backPressTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The text holds "Cancel" only after onProgressUpdate has written "N%
						// Cancel". With no download showing progress, back finishes at once.
						if (!downloadStatus.getText().toString().contains("Cancel")) {
							finish();
							backPressTask.cancel();
						} else {
							exitDialogBuilder.setTitle(getString(R.string.cancel_exit));
							exitDialogBuilder.setPositiveButton("exit", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									// This clicks downloadStatus before finishing. After
									// onRewarded, that click goes to the cancel listener bound to
									// the running task. The negative button just dismisses the
									// dialog and keeps the screen.
									downloadStatus.performClick();
									finish();
								}
							});
							exitDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {

								}
							});
							exitDialogBuilder.create().show();
							backPressTask.cancel();
						}
					}
				});
			}
		};
		timer.scheduleAtFixedRate(backPressTask, 0, 100);
	}

	@Override
	public void onRequestPermissionsResult(final int _requestCode, final String[] _permissions, final int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);

		// Only code 1000 is requested, from onCreate. The series loads whether or not the
		// permissions were granted, because the grant results are not checked.
		switch (_requestCode) {
			case 1000:
				loadSeriesInfo();
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	/**
	 * Season rows. The constructor changes the list it is given, since _data refers to the
	 * caller's list rather than a copy.
	 */
	public class SeasonAdapter extends BaseAdapter {
		public ArrayList<HashMap<String, Object>> _data;

		public SeasonAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
			// the Specials season is left out of the list before it is shown
			for (int i = _data.size() - 1; i >= 0; i--) {
				if (_data.get(i).get("name").toString().equals("Specials")) {
					_data.remove(i);
				}
			}
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			return _index;
		}

		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A recycled row is reused as is, and a new one is inflated only when none is passed
			// in.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.seasons, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final TextView textview3 = (TextView) _view.findViewById(R.id.textview3);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final TextView textview4 = (TextView) _view.findViewById(R.id.textview4);
			final TextView textview5 = (TextView) _view.findViewById(R.id.textview5);
			
			// The rows are read from the activity's seasons list by position. If a key is missing,
			// filling stops at that field, and the fields already set keep their new text.
			try {
				// Underscores in air_date become hyphens. In the count below, a value stored as
				// "10.0" shows as "10"; every ".0" in the string is removed.
				textview5.setText("released at :  ".concat(seasons.get(_position).get("air_date").toString().replace("xghf", "").replace("_", "-")));
				textview3.setText(seasons.get(_position).get("name").toString());
				textview4.setText("episodes :  ".concat(seasons.get(_position).get("episode_count").toString().replace("xghf", "").replace(".0", "")));
			} catch (Exception e) {
			}
			
			return _view;
		}
	}

	/**
	 * Episode rows. Each row shows the title from the activity's episodes list at that position.
	 */
	public class EpisodeAdapter extends BaseAdapter {
		public ArrayList<HashMap<String, Object>> _data;

		public EpisodeAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			return _index;
		}

		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.episodes, null);
			}
			
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			textview1.setText(episodes.get(_position).get("title").toString());
			// Every render overwrites this with the row's title, so it holds the most recently
			// drawn row, whichever that was.
			selectedEpisodeTitle = episodes.get(_position).get("title").toString();
			final double videoWidth = ((LinearLayout) findViewById(R.id.linear20)).getWidth();
			
			return _view;
		}
	}

	/**
	 * Raw AsyncTask started with a String[] whose first element is the URL. onPreExecute and
	 * onPostExecute run on the UI thread; doInBackground writes the shared fields off it.
	 */
	public class DownloadTask extends AsyncTask {

		@Override
		public void onPreExecute() {
			progressLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		public String doInBackground(Object[] args) {
			String[] params = (String[]) args;
			InputStream inputStream = null;
			OutputStream outputStream = null;
			try {
				// With no content disposition or MIME type given, the name comes from the URL
				// path; for example, ".../series/7/55.mkv" gives "55.mkv".
				fileName = URLUtil.guessFileName(params[0], null, null);
				URL remoteUrl = new URL(params[0]);
				URLConnection connection = remoteUrl.openConnection();
				// HTTPS connections pass this check too, because they are HttpURLConnection
				// subclasses. Other schemes end up in the IOException handler below.
				if (!(connection instanceof HttpURLConnection)) {
					throw new IOException("URL is not an Http URL");
				}
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setAllowUserInteraction(false);
				httpConnection.setInstanceFollowRedirects(true);
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();
				// Any status other than 200 returns the error text before a file is created.
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					inputStream = httpConnection.getInputStream();
					totalBytes = httpConnection.getContentLength();
				} else {
					statusMessage = "There was an error";
					return statusMessage;
				}
				// The folder is made by onRewarded before the task starts, so FileOutputStream can
				// create the file. An existing file of the same name is overwritten.
				filePath = AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV/".concat(fileName));
				File downloadFile = new File(filePath);
				outputStream = new FileOutputStream(downloadFile);
				downloadedBytes = 0;
				byte[] buffer = new byte[1024];
				int bytesRead = 0;
                try {
                    // isCancelled is checked before each 1024-byte read, so a cancel stops between
                    // chunks and leaves the part already written on disk.
                    while (!isCancelled() && (bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        downloadedBytes += bytesRead;
                        // Progress is only published when the length is known. With 512000 of
                        // 1024000 bytes read, it is round(51200000 / 1024000) = 50.
                        if (totalBytes > 0) {
                            publishProgress(new Integer[]{(int) Math.round(downloadedBytes * 100 / totalBytes)});
                        }
                    }
                } finally {
                    outputStream.close();
                    inputStream.close();
                }
				// Reached when the loop ends. After a cancel, AsyncTask sends the result to
				// onCancelled instead of onPostExecute.
				statusMessage = fileName + " is downloaded successfully";
			} catch (MalformedURLException e) {
				statusMessage = e.getMessage();
			} catch (IOException e) {
				statusMessage = e.getMessage();
			} catch (Exception e) {
				statusMessage = e.toString();
			}
			return statusMessage;
		}
		
		@Override
		public void onProgressUpdate(Object[] values) {
			// Only the last value in each batch is shown. The " Cancel" suffix is the marker
			// onBackPressed looks for.
			Integer[] progressValues = (Integer[]) values;
			downloadStatus.setText(progressValues[progressValues.length - 1] + "% Cancel");
			downloadStatus.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onPostExecute(Object result) {
			String message = (String) result;
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			try {
				// The saved list is reloaded only when the stored text contains "[". If parsing
				// fails, the in-memory list is kept and the new record is added to it.
				if (episodePrefs.getString("ep_vod","").contains("[")) {
					downloadedEpisodes = (ArrayList) new Gson().fromJson(episodePrefs.getString("ep_vod",""), new SeriesinfoDownloadsToken(this).getType());
				}
			} catch (Exception e) {
			}
			episodeInfo = new HashMap<>();
			episodeInfo.put("name", showName);
			// The record stores only the last path segment of the file name, and its duration is
			// the run-time label text, including its "episode run time :" prefix.
			episodeInfo.put("path", Uri.parse(fileName).getLastPathSegment());
			episodeInfo.put("date", new SimpleDateFormat("hh:mm a E dd-MM-yyy").format(Calendar.getInstance().getTime()));
			episodeInfo.put("duration", runTimeText.getText().toString());
			// A failed download still saves the list below, just without a new record.
			if (message.equals(fileName + " is downloaded successfully")) {
				downloadedEpisodes.add(episodeInfo);
			}
			// Re-enables the season list that onRewarded disabled for the length of the download.
			seasonsList.setEnabled(true);
			SharedPreferences.Editor edit = episodePrefs.edit();
			app.util.IntentExtras.putJsonList(new Gson(), downloadedEpisodes, edit, "ep_vod");
		}
		
		@Override
		public void onCancelled() {
		}
	}

	/**
	 * Of the ad callbacks, only onRewarded does anything; the others are empty because the
	 * listener interface requires them.
	 */
	@Override
	public void onRewardedVideoAdLoaded() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int _errorCode) {
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewardedVideoCompleted() {
	}

	@Override
	public void onRewarded(RewardItem _rewardItem) {
		String string = "onRewarded! currency: " + _rewardItem.getType() + "  amount: " + _rewardItem.getAmount();
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
		// Creates the download folder when it is missing, so the path that doInBackground builds
		// has a parent.
		if (!AppUtils.isExistFile(AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV"))) {
			AppUtils.makeDir(AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV"));
		}
		// The URL and name are read from the "info" preferences at reward time, so they must be
		// stored there before the ad is shown.
		episodeUrl = infoPrefs.getString("episode_url", "");
		DownloadTask downloadTask = new DownloadTask();
		fileName = infoPrefs.getString("episode_name", "");
		downloadTask.execute(new String[] {episodeUrl});
		downloadStatus.setVisibility(View.VISIBLE);
		AppUtils.showMessage(getApplicationContext(), infoPrefs.getString("episode_name", "").concat(" is started to download."));
		seasonsList.setEnabled(false);
		// Rebinding here lets a click on the progress text cancel this particular task; the exit
		// dialog in onBackPressed uses the same click.
		downloadStatus.setOnClickListener(new SeriesCancelClickListener(SeriesinfoActivity.this, downloadTask));
	}
}
