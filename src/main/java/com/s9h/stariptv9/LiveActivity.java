package com.s9h.stariptv9;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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

import app.listeners.HttpLoader;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.InterstitialAd;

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
	public ImageView favouriteIcon;
	public ImageView recordIcon;
	public ImageView channelIcon;
	public ImageView logoImage;
	public TextView titleText;
	public TextView programTitleText;
	public TextView channelNameText;
	public TextView channelCountText;
	public TextView epgThirdText;
	public TextView epgNameText;
	public TextView epgTimeText;
	public TextView epgDescriptionText;
	public TextView bandwidthText;
	public TextView nowPlayingText;
	public TextView epgTitleText;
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
	public HttpLoader favouriteLoader;
	public HttpLoader.LoadCallback favouriteCallback;
	public HttpLoader searchLoader;
	public HttpLoader.LoadCallback searchCallback;
	public ArrayList<HashMap<String, Object>> categories = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> channels = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> favourites = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> epgEntries = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> searchResults = new ArrayList<>();
	public HashMap<String, Object> settingsMap = new HashMap<>();
	public HashMap<String, Object> playbackMap = new HashMap<>();
	public HashMap<String, Object> epgMap = new HashMap<>();
	public double selectedIndex = 0.0;
	public double speedValue = 0.0;
	public double channelCount = 0.0;
	public String lastCategory = "";
	public String downloadMessage = "";
	public String pendingName = "";
	public String streamUrl = "";
	public String errorText = "";
	public String fileName = "";
	public String lastChannel = "";
	public String lastUrl = "";
	public boolean fullscreen = false;
	public int viewMode = 0;
	public int scrollPosition = 0;
	public Calendar recordStart = Calendar.getInstance();
	public Calendar recordEnd = Calendar.getInstance();
	public Calendar clock = Calendar.getInstance();
	public ObjectAnimator fadeAnimator = new ObjectAnimator();
	public AlertDialog.Builder dialogBuilder;
	public Timer timer = new Timer();
	public TimerTask pollTask;
	public TimerTask refreshTask;
	public Intent playIntent = new Intent();
	public Intent shareIntent = new Intent();

	// Returns the selected index and then decrements it
	public static double takeAndDecrement(LiveActivity activity) {
		double index = activity.selectedIndex;
		activity.selectedIndex = index - 1.0;
		return index;
	}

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
			// filled by the screen
			return null;
		}
	}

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
			// filled by the screen
			return null;
		}
	}

	public class ChannelAdapter extends LiveChannelAdapter {

		public ChannelAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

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
			// filled by the screen
			return null;
		}
	}

	public class FavouriteAdapter extends FavouritesAdapter {

		public FavouriteAdapter(ArrayList<HashMap<String, Object>> arr) {
			super(arr);
		}
	}

	public class DownloadTask extends AsyncTask<String, Integer, String> {

		@Override
		public String doInBackground(String... params) {
			// filled by the screen
			return null;
		}
	}
}
