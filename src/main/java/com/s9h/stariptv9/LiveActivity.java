/*
 * Drives the Live TV screen: onCreate binds the views, opens nine preference stores, builds one
 * ExoPlayer shown in playerView, and hands this activity to listener objects that read and write
 * its public fields. It then starts two timer tasks that run every second, sends a settings
 * request, and loads categories and channels. Each list comes from JSON cached in the save store
 * under "cat" or "ch" when present, otherwise from the panel's player_api.php, and the same
 * callback receives it either way. The adapters draw rows from the shared lists, channelRow builds
 * channel and favourite rows, and DownloadTask copies a stream to a file while recording.
 */
package com.s9h.stariptv9;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ClipboardCopyListener;
import app.listeners.CrashHandler;
import app.listeners.EpgLoadCallback;
import app.listeners.EpgUploadCallback;
import app.listeners.HttpLoader;
import app.listeners.LiveCategoriesCallback;
import app.listeners.LiveCategoryItemClickListener;
import app.listeners.LiveChannelClickListener;
import app.listeners.LiveChannelClickListener2;
import app.listeners.LiveChannelFocusListener;
import app.listeners.LiveChannelsCallback;
import app.listeners.LiveDialogClickListener;
import app.listeners.LiveExitClickListener;
import app.listeners.LiveFavoriteLongClickListener;
import app.listeners.LiveFavouritesClickListener;
import app.listeners.LiveFocusHighlighter;
import app.listeners.LiveFocusListener;
import app.listeners.LiveFocusListener4;
import app.listeners.LiveFocusListener5;
import app.listeners.LiveItemLongClickIgnorer;
import app.listeners.LiveLayoutFocusListener;
import app.listeners.LiveLogoutListener;
import app.listeners.LiveSettingsAdListener;
import app.listeners.LiveOverlayTimerTask;
import app.listeners.LivePassiveClickListener;
import app.listeners.LivePlayerEventListener;
import app.listeners.LiveFavouritesFocusListener;
import app.listeners.LiveResizeController;
import app.listeners.LiveSearchToggleListener;
import app.listeners.LiveSearchWatcher;
import app.listeners.LiveSettingsCheckListener;
import app.listeners.LiveSettingsClickListener;
import app.listeners.LiveShowChannelsClickListener;
import app.listeners.LiveSettingsFocusListener;
import app.listeners.LiveTrafficTimerTask;
import app.listeners.LiveWifiDisplayListener;
import app.listeners.RecordClickListener;
import app.util.AppUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LiveActivity extends AppCompatActivity {

	public ListView categoryList;
	public ListView channelList;
	public ListView favouriteList;
	public TextView channelsTitleText;
	public EditText searchEdit;
	public LinearLayout loadingLayout;
	public LinearLayout categoryPanel;
	public LinearLayout channelPanel;
	public LinearLayout playerPanel;
	public LinearLayout controlsLayout;
	public LinearLayout epgPanel;
	public LinearLayout playerContainer;
	public LinearLayout infoLayout;
	public LinearLayout overlayRightLayout;
	public PlayerView playerView;
	public View controllerView;
	public Button previousChannelButton;
	public Button nextChannelButton;
	public Button channelsButton;
	public ImageView favouriteToggleIcon;
	public ImageView settingsIcon;
	public ImageView recordStartIcon;
	public ImageView recordStopIcon;
	public ImageView channelIcon;
	public ImageView logoImage;
	public TextView titleText;
	public TextView playingNameText;
	public TextView channelNumberText;
	public TextView channelCountText;
	public TextView epgThirdText;
	public TextView epgNameText;
	public TextView epgTimeText;
	public TextView epgDescriptionText;
	public TextView bandwidthText;
	public TextView recordSecondsText;
	public TextView recordMinutesText;
	public TextView statusText;
	public SimpleExoPlayer player;
	public InterstitialAd interstitialAd;
	public SharedPreferences infoPrefs;
	public SharedPreferences settingsPrefs;
	public SharedPreferences playerTypePrefs;
	public SharedPreferences parentalPrefs;
	public SharedPreferences savePrefs;
	public SharedPreferences searchPrefs;
	public SharedPreferences favouritePrefs;
	public SharedPreferences epgPrefs;
	public SharedPreferences recordingPrefs;
	public HttpLoader epgTableLoader;
	public HttpLoader.LoadCallback epgUploadCallback;
	public HttpLoader epgUploadLoader;
	public HttpLoader.LoadCallback epgLoadCallback;
	public ArrayList<HashMap<String, Object>> categories = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> channels = new ArrayList<>();
	/**
	 * Replaced in onCreate by the list parsed from the "fc" entry of the favourite store when that
	 * entry is not empty, so it stays an empty list for an account with no saved favourites.
	 */
	public ArrayList<HashMap<String, Object>> favourites = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> epgEntries = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> recordings = new ArrayList<>();
	public HashMap<String, Object> recordingEntry = new HashMap<>();
	public HashMap<String, Object> epgUploadParams = new HashMap<>();
	public HashMap<String, Object> epgMap = new HashMap<>();
	/**
	 * Read and lowered by takeAndDecrement, which hands back the value held before the step.
	 */
	public double walkIndex = 0.0;
	public double walkCount = 0.0;
	public double channelCount = 0.0;
	public String lastCategory = "";
	public String matchName = "";
	public String epgResponse = "";
	public String streamUrl = "";
	public String recordUrl = "";
	public String fileName = "";
	public String recordSeconds = "";
	public String recordMinutes = "";
	public boolean trackDialogOpen = false;
	public long viewMode = 0;
	public long scrollPosition = 0;
	public Calendar programStart = Calendar.getInstance();
	public Calendar programEnd = Calendar.getInstance();
	public Calendar clock = Calendar.getInstance();
	public ObjectAnimator fadeAnimator = new ObjectAnimator();
	public AlertDialog.Builder dialogBuilder;
	/**
	 * A java.util.Timer runs all its tasks on one background thread, so both once-a-second tasks
	 * started in onCreate share it and a slow run of one delays the other.
	 */
	public Timer timer = new Timer();
	public TimerTask recordSecondsTask;
	public TimerTask recordMinutesTask;
	public Intent playIntent = new Intent();
	public Intent screenIntent = new Intent();

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.live);
		// This handler is process-wide: from here on, any thread without its own handler reports
		// uncaught exceptions to it, not only this screen's threads.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		controlsLayout = findViewById(R.id.linear1);
		categoryPanel = findViewById(R.id.linear2);
		channelPanel = findViewById(R.id.linear3);
		loadingLayout = findViewById(R.id.linear4);
		epgPanel = findViewById(R.id.linear5);
		playerContainer = findViewById(R.id.linear6);
		playerPanel = findViewById(R.id.linear7);
		// the guide block and its third line go by two names in the listeners
		infoLayout = findViewById(R.id.linear8);
		overlayRightLayout = infoLayout;
		ImageView exitIcon = findViewById(R.id.imageview1);
		logoImage = findViewById(R.id.imageview8);
		ImageView searchIcon = findViewById(R.id.imageview3);
		searchEdit = findViewById(R.id.edittext1);
		bandwidthText = findViewById(R.id.textview12);
		favouriteToggleIcon = findViewById(R.id.imageview2);
		ImageView refreshIcon = findViewById(R.id.imageview4);
		ImageView castIcon = findViewById(R.id.imageview5);
		settingsIcon = findViewById(R.id.imageview6);
		channelsButton = findViewById(R.id.button1);
		categoryList = findViewById(R.id.listview3);
		channelsTitleText = findViewById(R.id.textview1);
		channelList = findViewById(R.id.listview4);
		favouriteList = findViewById(R.id.listview5);
		previousChannelButton = findViewById(R.id.button2);
		playerView = findViewById(R.id.playerview1);
		controllerView = findViewById(R.id.exo_controller);
		nextChannelButton = findViewById(R.id.button3);
		channelIcon = findViewById(R.id.imageview9);
		titleText = findViewById(R.id.textview2);
		channelNumberText = findViewById(R.id.textview3);
		playingNameText = findViewById(R.id.textview4);
		recordMinutesText = findViewById(R.id.textview13);
		statusText = findViewById(R.id.textview14);
		recordSecondsText = findViewById(R.id.textview15);
		recordStartIcon = findViewById(R.id.imageview10);
		recordStopIcon = findViewById(R.id.imageview11);
		ImageView tracksIcon = findViewById(R.id.imageview7);
		epgNameText = findViewById(R.id.textview5);
		epgTimeText = findViewById(R.id.textview6);
		channelCountText = findViewById(R.id.textview7);
		// The same TextView object as channelCountText, so text set through either field replaces
		// what the other one wrote.
		epgThirdText = channelCountText;
		epgDescriptionText = findViewById(R.id.textview8);
		// Each name is its own preference file; MainActivity and MainMenuActivity open "info" and
		// "general_settings" under the same names, so values written there are shared with those
		// screens.
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		settingsPrefs = getSharedPreferences("general_settings", Activity.MODE_PRIVATE);
		playerTypePrefs = getSharedPreferences("player_type", Activity.MODE_PRIVATE);
		parentalPrefs = getSharedPreferences("parental_c", Activity.MODE_PRIVATE);
		savePrefs = getSharedPreferences("save", Activity.MODE_PRIVATE);
		searchPrefs = getSharedPreferences("search_menu", Activity.MODE_PRIVATE);
		favouritePrefs = getSharedPreferences("favourite", Activity.MODE_PRIVATE);
		epgPrefs = getSharedPreferences("epg", Activity.MODE_PRIVATE);
		recordingPrefs = getSharedPreferences("records", Activity.MODE_PRIVATE);
		// The two guide loaders and their callbacks are created here but no request is sent
		// through them in onCreate; they sit in fields where listener classes that receive this
		// activity can reach them.
		epgTableLoader = new HttpLoader(this);
		epgUploadLoader = new HttpLoader(this);
		epgUploadCallback = new EpgUploadCallback(this);
		epgLoadCallback = new EpgLoadCallback(this);
		dialogBuilder = new AlertDialog.Builder(this);

		// Kept local but also passed to LiveDialogClickListener, so the tracks dialog changes the
		// selector this player actually uses.
		DefaultTrackSelector trackSelector = new DefaultTrackSelector();
		player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
		playerView.setPlayer(player);
		player.addListener(new LivePlayerEventListener(this));
		// One data-source factory and one extractors factory are shared by both list click
		// listeners below, the channel list's and the favourite list's.
		DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "ExoPlayer");
		DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

		exitIcon.setOnClickListener(new LiveExitClickListener(this));
		searchIcon.setOnClickListener(new LiveSearchToggleListener(this));
		searchEdit.setOnClickListener(new LivePassiveClickListener(this));
		searchEdit.addTextChangedListener(new LiveSearchWatcher(this));
		favouriteToggleIcon.setOnClickListener(new LiveFavouritesClickListener(this));
		favouriteToggleIcon.setOnFocusChangeListener(new LiveFavouritesFocusListener(this));
		refreshIcon.setOnClickListener(new LiveLogoutListener(this));
		castIcon.setOnClickListener(new LiveWifiDisplayListener(this));
		settingsIcon.setOnClickListener(new LiveSettingsClickListener(this));
		settingsIcon.setOnFocusChangeListener(new LiveSettingsFocusListener(this));
		channelsButton.setOnClickListener(new LiveShowChannelsClickListener(this));
		channelsButton.setOnFocusChangeListener(new LiveFocusHighlighter(this));
		categoryList.setOnItemClickListener(new LiveCategoryItemClickListener(this));
		// The channel list and the favourite list use different click listener classes but get the
		// same two factories.
		channelList.setOnItemClickListener(new LiveChannelClickListener2(this, dataSourceFactory, extractorsFactory));
		channelList.setOnItemLongClickListener(new LiveItemLongClickIgnorer(this));
		favouriteList.setOnItemClickListener(new LiveChannelClickListener(this, dataSourceFactory, extractorsFactory));
		favouriteList.setOnItemLongClickListener(new LiveFavoriteLongClickListener(this));
		// The one-element array is a mutable box: the listener keeps the same array between focus
		// changes, so a value it stores there lasts from one call to the next.
		previousChannelButton.setOnFocusChangeListener(new LiveFocusListener(this, new int[] {0}));
		nextChannelButton.setOnFocusChangeListener(new LiveChannelFocusListener(this));
		playerView.setOnTouchListener(new LiveResizeController(this, this));
		playerContainer.setOnFocusChangeListener(new LiveLayoutFocusListener(this));
		tracksIcon.setOnClickListener(new LiveDialogClickListener(this, trackSelector));
		recordStartIcon.setOnClickListener(new RecordClickListener(this));
		recordStartIcon.setOnFocusChangeListener(new LiveFocusListener5(this));
		recordStopIcon.setOnFocusChangeListener(new LiveFocusListener4(this));
		epgNameText.setOnClickListener(new ClipboardCopyListener(this));

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdListener(new LiveSettingsAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Both tasks first run after one second and then every second at a fixed rate, on the
		// Timer's thread rather than the main thread, so any view change they make has to be
		// passed to the UI thread.
		timer.scheduleAtFixedRate(new LiveTrafficTimerTask(this), 1000, 1000);
		timer.scheduleAtFixedRate(new LiveOverlayTimerTask(this, new int[] {0}), 1000, 1000);
		// The device's Android release is appended as the version, so on Android 9 the query ends
		// with "&version=9"; the answer goes to LiveSettingsCheckListener.
		new HttpLoader(this).startRequest("GET", "https://settings-api.example/api/settings.php?id=YOUR_APP_ID".concat("&version=".concat(Build.VERSION.RELEASE)), "", new LiveSettingsCheckListener(this));

		// recording needs a playing channel: the channels answer enables the button
		recordStartIcon.setEnabled(false);
		// a stream_id kept from the last visit would turn the first channel's auto-play into full screen
		settingsPrefs.edit().remove("stream_id").commit();
		// the frame's width, read back when full screen is left
		playerContainer.post(new Runnable() {
			@Override
			public void run() {
				// Runs once the container has been laid out, since getWidth returns 0 before the
				// first layout; the width is saved as text, so a 1280-pixel frame is stored as
				// "1280", and commit writes it before returning.
				settingsPrefs.edit().putString("width", String.valueOf(playerContainer.getWidth())).commit();
			}
		});
		// An empty "fc" entry means nothing was saved, so parsing is skipped; when it is parsed,
		// Gson turns JSON numbers inside these maps into Double values.
		if (!favouritePrefs.getString("fc", "").equals("")) {
			favourites = new Gson().fromJson(favouritePrefs.getString("fc", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
			}.getType());
		}
		HttpLoader.LoadCallback categoriesCallback = new LiveCategoriesCallback(this);
		// A cached answer is handed straight to onResponse, so the callback handles cached and
		// fetched text the same way; the tag "b" here and "g" below are passed in both cases so a
		// callback gets the same tag whichever way the text arrives.
		if (savePrefs.getString("cat", "").equals("")) {
			new HttpLoader(this).startRequest("GET", panelUrl("get_live_categories"), "b", categoriesCallback);
		} else {
			// The cached text is handled at once, inside onCreate, before the channel step below
			// starts.
			categoriesCallback.onResponse("b", savePrefs.getString("cat", ""));
		}
		HttpLoader.LoadCallback channelsCallback = new LiveChannelsCallback(this);
		if (savePrefs.getString("ch", "").equals("")) {
			new HttpLoader(this).startRequest("GET", panelUrl("get_live_streams"), "g", channelsCallback);
		} else {
			channelsCallback.onResponse("g", savePrefs.getString("ch", ""));
		}
		// loadingDialog is a static field set by MainMenuActivity; it stays null until that menu
		// has been created in this process, hence the check.
		if (MainMenuActivity.loadingDialog != null) {
			MainMenuActivity.loadingDialog.dismiss();
		}
	}

	/**
	 * Concatenates the server address and credentials from the info store. For example, server s,
	 * user u, password p and action get_live_streams give
	 * s/player_api.php?action=get_live_streams&username=u&password=p; a missing entry counts as
	 * empty, so with no server the URL starts with /player_api.php.
	 */
	public String panelUrl(String action) {
		return infoPrefs.getString("server_url", "").concat("/player_api.php?action=").concat(action).concat("&username=").concat(infoPrefs.getString("username", "")).concat("&password=").concat(infoPrefs.getString("password", ""));
	}

	/**
	 * Fills one channel row and reuses convertView when the list offers one. Each item must hold
	 * stream_icon and name, and a missing key throws on toString. The heart flag decides the
	 * favourite icon: with heart false it is always visible, and with heart true it is visible
	 * only when the raw "fc" JSON contains the username plus server address followed by the name
	 * field holding this channel's name.
	 */
	public View channelRow(HashMap<String, Object> item, int position, View convertView, boolean heart) {
		if (convertView == null) {
			convertView = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_channel, null);
		}
		((TextView) convertView.findViewById(R.id.textview1)).setText(new DecimalFormat("000").format(position + 1));
		// Glide loads the logo with logo_1 as the placeholder until the image arrives, and it
		// loads the image into whatever ImageView the recycled row holds.
		DrawableTypeRequest<Uri> req = Glide.with(getApplicationContext()).load(Uri.parse(item.get("stream_icon").toString()));
		req.placeholder(R.drawable.logo_1);
		req.into((ImageView) convertView.findViewById(R.id.imageview1));
		((TextView) convertView.findViewById(R.id.textview2)).setText(item.get("name").toString());
		convertView.findViewById(R.id.imageview2).setVisibility(!heart || favouritePrefs.getString("fc", "").contains(infoPrefs.getString("username", "").concat(infoPrefs.getString("server_url", "")).concat("\",\"name\":\"").concat(item.get("name").toString())) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	// Returns the walk index and then decrements it
	public static double takeAndDecrement(LiveActivity activity) {
		// With walkIndex 3.0 the call returns 3.0 and leaves 2.0, a post-decrement on a double
		// field; it is static so listener classes can apply it to the activity they hold.
		double index = activity.walkIndex;
		activity.walkIndex = index - 1.0;
		return index;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pauses playback without releasing the player, so the same instance is kept for the rest
		// of the activity.
		player.setPlayWhenReady(false);
	}

	/**
	 * Shows each map's category_name. It keeps the list it was given rather than a copy, so later
	 * changes to that list appear after notifyDataSetChanged; the item id is the position.
	 */
	public class CategoryAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public CategoryAdapter(ArrayList<HashMap<String, Object>> arr) {
			data = arr;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int index) {
			return data.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_categories, null);
			}
			((TextView) convertView.findViewById(R.id.textview1)).setText(data.get(position).get("category_name").toString());
			return convertView;
		}
	}

	/**
	 * Draws channel rows with the heart check turned on, so each row searches the stored
	 * favourites text to decide the icon.
	 */
	public class LiveChannelAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public LiveChannelAdapter(ArrayList<HashMap<String, Object>> arr) {
			data = arr;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int index) {
			return data.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			return channelRow(data.get(position), position, convertView, true);
		}
	}

	/**
	 * Adds nothing to LiveChannelAdapter; it draws rows the same way under a second name.
	 */
	public class ChannelAdapter extends LiveChannelAdapter {

		public ChannelAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	/**
	 * Passes false for heart, so every row in this list shows the favourite icon without searching
	 * the stored text.
	 */
	public class FavouritesAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public FavouritesAdapter(ArrayList<HashMap<String, Object>> arr) {
			data = arr;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int index) {
			return data.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			return channelRow(data.get(position), position, convertView, false);
		}
	}

	/**
	 * Adds nothing to FavouritesAdapter; it draws rows the same way under a second name.
	 */
	public class FavouriteAdapter extends FavouritesAdapter {

		public FavouriteAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	public class DownloadTask extends AsyncTask<String, Integer, String> {

		// writes the stream into the recordings folder until the recording is stopped
		@Override
		public String doInBackground(String... params) {
			try {
				// params[0] is the stream URL to copy; only the first argument is read.
				InputStream in = new URL(params[0]).openConnection().getInputStream();
				// fileName is read when the output file is opened, so it must be set before the
				// task is executed, and FileOutputStream does not create missing folders, so a
				// missing folder ends the task in the catch.
				OutputStream out = new FileOutputStream(AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV/").concat(fileName));
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks and checks isCancelled before each read, so cancel stops
				// the copy after the current read returns; a read that is waiting on the network
				// is not cut short by this check.
				for (int n; !isCancelled() && (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			} catch (Exception e) {
			}
			// The result is null whether the copy ended, was cancelled or failed, because the
			// catch swallows every exception, so callers cannot tell these cases apart.
			return null;
		}
	}
}
