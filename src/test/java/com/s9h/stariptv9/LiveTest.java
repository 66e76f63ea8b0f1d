/*
 * Robolectric tests drive LiveActivity, VodActivity, RecordsActivity and ExoPlayerActivity through
 * ActivityController and check their public fields, adapters, started intents and toasts. Before
 * each test, setUp starts StandInServers and writes a demo login into the "info" preferences,
 * which the screens read to build their panel requests. Loads run off the main thread, so the
 * tests poll with waitFor, which idles the main looper between short sleeps until a condition
 * holds or ten seconds pass. Preference files such as "parental_c", "favourite", "player_type",
 * "general_settings" and "records" are written before a screen opens, to set up locks, favourites,
 * external players and recordings. ReceivedBytes replaces TrafficStats so that one test can set
 * the received byte count.
 */
package com.s9h.stariptv9;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.text.SpannableString;
import android.view.View;

import app.listeners.TrackSelectionDialog;
import app.listeners.LiveDialogClickListener;
import app.listeners.LiveResizeController;
import app.listeners.LiveSettingsCheckListener;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.io.File;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.StandInServers;

/** Live TV, the built-in player and the recordings, against the panel and guide stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
	static final String PANEL = "http://panel.example";
	/**
	 * Live stream prefix: server, "/live/", username and password, so channel 101 as HLS is LIVE +
	 * "101.m3u8".
	 */
	static final String LIVE = PANEL + "/live/demo/demo123/";

	@Before
	public void setUp() {
		// The servers must be up before any screen sends its requests; login then points the
		// "info" preferences at PANEL.
		StandInServers.start();
		login(PANEL);
	}

	/**
	 * The same preference files the app opens, reached through the Robolectric application.
	 */
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static void login(String server) {
		// commit rather than apply, so the values are written before the activity under test reads
		// them.
		prefs("info").edit().putString("server_url", server).putString("username", "demo").putString("password", "demo123").commit();
	}

	/** Opens the live screen as the main menu does and waits until its categories and channels are shown. */
	static ActivityController<LiveActivity> open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("username", "demo").putExtra("password", "demo123");
		ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
		LiveActivity a = controller.get();
		// Both conditions are needed. The unreachable-panel test shows that the record icon stays
		// disabled and the adapter unset when no lists arrive, so returning earlier would leave
		// counts and playback empty.
		waitFor(() -> a.recordStartIcon.isEnabled() && a.categoryList.getAdapter() != null);
		return controller;
	}

	/**
	 * Idles once before the first check, so work already posted to the main looper is counted. On
	 * timeout it fails the test rather than returning.
	 */
	static void waitFor(BooleanSupplier condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		shadowOf(getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) fail("timed out");
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
	}

	static String playing(LiveActivity a) {
		// Throws a NullPointerException when nothing is playing; the unreachable-panel test
		// therefore checks getMediaSource directly.
		return a.player.getMediaSource().getUri().toString();
	}

	static int count(android.widget.ListView list) {
		return list.getAdapter().getCount();
	}

	static Object cell(android.widget.ListView list, int i, String key) {
		// Adapter items are HashMap rows, looked up by a key such as "name".
		return ((HashMap<?, ?>) list.getAdapter().getItem(i)).get(key);
	}

	@Test
	public void categoriesAndChannelsLoadAndFilter() throws Exception {
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			assertEquals(3, count(a.categoryList));
			assertEquals(5, count(a.channelList));
			assertEquals("All channels (5)", a.channelsTitleText.getText().toString());
			a.categoryList.performItemClick(null, 1, 1);
			assertEquals(2, count(a.channelList));
			assertEquals("Goal Line", cell(a.channelList, 0, "name"));
			assertEquals("Sports (2)", a.channelsTitleText.getText().toString());
			a.channelsButton.performClick();
			assertEquals(5, count(a.channelList));
			a.findViewById(R.id.imageview3).performClick();
			assertEquals(View.VISIBLE, a.searchEdit.getVisibility());
			a.searchEdit.setText("VALLEY");
			assertEquals(1, count(a.channelList));
			assertEquals("Valley Report", cell(a.channelList, 0, "name"));
		}
	}

	@Test
	public void lockedCategoriesStayHiddenAlsoWhenListsComeFromTheCache() throws Exception {
		// The key is a category id followed by "_l" for live ("_v" for movies in the next test).
		// Locking category 2 drops it and its two channels, leaving two categories and three
		// channels.
		prefs("parental_c").edit().putString("2_l", "locked").commit();
		try (ActivityController<LiveActivity> c = open()) {
			assertEquals(2, count(c.get().categoryList));
			assertEquals(3, count(c.get().channelList));
		}
		// On the second open the server is the one the unreachable-panel test uses, so no fresh
		// lists arrive. The same filtered counts still appear, and playback uses the new server
		// with stream id 101, so the lock also applies to cached lists.
		login("http://localhost:9");
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			assertEquals(2, count(a.categoryList));
			assertEquals(3, count(a.channelList));
			assertEquals("Puddle Jumpers", cell(a.channelList, 2, "name"));
			assertEquals("http://localhost:9/live/demo/demo123/101.m3u8", playing(a));
		}
	}

	@Test
	public void lockedCategoriesStayHiddenThroughAllAndSearchInLiveAndMovies() throws Exception {
		// Goal Line sits in locked category 2, so neither the all-channels list nor a search
		// reaches it. "11_v" does the same for a movie category, so "paper" finds nothing and the
		// movie count is 1.
		prefs("parental_c").edit().putString("2_l", "locked").putString("11_v", "locked").commit();
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			a.channelsButton.performClick();
			assertEquals(3, count(a.channelList));
			a.searchEdit.setText("Goal");
			assertEquals(0, count(a.channelList));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("username", "demo").putExtra("password", "demo123");
		try (ActivityController<VodActivity> c = Robolectric.buildActivity(VodActivity.class, intent).setup()) {
			VodActivity movies = c.get();
			waitFor(() -> MoviesTest.grid(movies) != null);
			movies.searchField.setText("paper");
			assertEquals(0, MoviesTest.count(MoviesTest.grid(movies)));
			movies.showAllButton.performClick();
			assertEquals("All movies (1)", movies.countText.getText().toString());
		}
	}

	@Test
	public void withThePanelUnreachableThereIsNothingToPlayOrRecord() throws Exception {
		login("http://localhost:9");
		// Built without intent extras and without waitFor, since no condition would ever become
		// true; a fixed half-second sleep lets the failed requests end first.
		try (ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class).setup()) {
			LiveActivity a = c.get();
			Thread.sleep(500);
			shadowOf(getMainLooper()).idle();
			assertEquals(null, a.channelList.getAdapter());
			assertFalse(a.recordStartIcon.isEnabled());
			assertEquals(null, a.player.getMediaSource());
		}
	}

	@Test
	public void aChannelPlaysInTheBuiltInPlayerAsTheStreamFormatSays() throws Exception {
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			assertTrue(a.player.getMediaSource() instanceof HlsMediaSource);
			assertEquals(LIVE + "101.m3u8", playing(a));
			assertTrue(a.player.getPlayWhenReady());
			assertEquals("001 - Harbour News", a.titleText.getText().toString());
			assertEquals("001", a.channelNumberText.getText().toString());
			View spinner = a.playerView.findViewById(R.id.exo_buffering);
			assertEquals(View.VISIBLE, spinner.getVisibility());
			a.player.stop(false);
			assertEquals(View.GONE, spinner.getVisibility());
			a.settingsPrefs.edit().putString("stream_format", ".ts").commit();
			a.channelList.performItemClick(null, 2, 2);
			assertTrue(a.player.getMediaSource() instanceof ExtractorMediaSource);
			assertEquals(LIVE + "201.ts", playing(a));
			assertEquals("003 - Goal Line", a.titleText.getText().toString());
			c.pause().stop();
			assertFalse(a.player.getPlayWhenReady());
		}
	}

	@Test
	public void theTracksDialogListsTheKnownTracksAndAppliesTheChosenOne() throws Exception {
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			View icon = a.findViewById(R.id.imageview7);
			DefaultTrackSelector selector = (DefaultTrackSelector) ((LiveDialogClickListener) shadowOf(icon).getOnClickListener()).trackSelector;
			icon.performClick();
			shadowOf(getMainLooper()).idle();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("No tracks are known for this stream", shadowOf(dialog).getMessage().toString());
			dialog.dismiss();
			TrackGroupArray audio = new TrackGroupArray(new TrackGroup(new Format("a1", "en", 0)), new TrackGroup(new Format("a2", "fr", 0)));
			selector.onSelectionActivated(new MappingTrackSelector.MappedTrackInfo(new int[] {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO},
					new TrackGroupArray[] {new TrackGroupArray(new TrackGroup(new Format("v1", null, 720))), audio}));
			icon.performClick();
			shadowOf(getMainLooper()).idle();
			dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(3, dialog.getListView().getCount());
			assertEquals("Video: 720p", dialog.getListView().getItemAtPosition(0));
			assertEquals("Audio: fr", dialog.getListView().getItemAtPosition(2));
			dialog.getListView().performItemClick(null, 2, 2);
			shadowOf(getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertEquals(1, selector.getParameters().getSelectionOverride(1, audio).groupIndex);
			icon.performClick();
			shadowOf(getMainLooper()).idle();
			dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.getListView().isItemChecked(2));
			assertFalse(dialog.getListView().isItemChecked(1));
		}
	}

	@Test
	public void previousNextFullScreenResizeAndTracks() throws Exception {
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			a.nextChannelButton.getOnFocusChangeListener().onFocusChange(a.nextChannelButton, true);
			assertEquals("002", a.channelNumberText.getText().toString());
			assertEquals(LIVE + "102.m3u8", playing(a));
			// the first focus of the previous button is the one the screen gives it on its own
			a.previousChannelButton.getOnFocusChangeListener().onFocusChange(a.previousChannelButton, true);
			a.previousChannelButton.getOnFocusChangeListener().onFocusChange(a.previousChannelButton, true);
			assertEquals("001", a.channelNumberText.getText().toString());
			assertEquals(LIVE + "101.m3u8", playing(a));
			a.channelList.performItemClick(null, 0, 0);
			assertEquals(View.GONE, a.categoryPanel.getVisibility());
			assertEquals(5f, a.playerPanel.getTranslationY(), 0f);
			LiveResizeController controls = (LiveResizeController) shadowOf(a.playerView).getOnTouchListener();
			controls.setFullScreen();
			assertEquals(View.VISIBLE, a.categoryPanel.getVisibility());
			assertEquals(0f, a.playerPanel.getTranslationY(), 0f);
			controls.setFillMode();
			assertEquals(3, a.playerView.getResizeMode());
			controls.setFitMode();
			assertEquals(0, a.playerView.getResizeMode());
			a.findViewById(R.id.imageview7).performClick();
			shadowOf(getMainLooper()).idle();
			assertTrue(a.trackDialogOpen);
			TrackSelectionDialog tracks = (TrackSelectionDialog) a.getSupportFragmentManager().getFragments().get(0);
			tracks.dismiss();
			shadowOf(getMainLooper()).idle();
			assertFalse(a.trackDialogOpen);
		}
	}

	@Test
	public void theExternalPlayerSetForLiveGetsTheStreamOrIsReportedMissing() throws Exception {
		prefs("player_type").edit().putString("player_l", "org.example.player").commit();
		prefs("general_settings").edit().putString("stream_format", ".m3u8").commit();
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			Intent started = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals("org.example.player", started.getPackage());
			assertEquals(LIVE + "101.m3u8", started.getData().toString());
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			a.channelList.performItemClick(null, 1, 1);
			assertEquals(a.getString(R.string.invalid_player), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void favouritesOfThisUserAndServerShowAndALongClickRemovesOne() throws Exception {
		prefs("parental_c").edit().putString("3_l", "locked").commit();
		prefs("general_settings").edit().putString("stream_format", ".m3u8").commit();
		prefs("favourite").edit().putString("fc", "["
				+ "{\"name\":\"Goal Line\",\"stream_id\":\"201\",\"stream_icon\":\"\",\"category_id\":\"2\",\"unique\":\"demo" + PANEL + "\"},"
				+ "{\"name\":\"Harbour News\",\"stream_id\":\"101\",\"stream_icon\":\"\",\"category_id\":\"1\",\"unique\":\"other" + PANEL + "\"},"
				+ "{\"name\":\"Puddle Jumpers\",\"stream_id\":\"301\",\"stream_icon\":\"\",\"category_id\":\"3\",\"unique\":\"demo" + PANEL + "\"}]").commit();
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			a.favouriteToggleIcon.performClick();
			assertEquals(View.VISIBLE, a.favouriteList.getVisibility());
			assertEquals("Favourite Channels (1)", a.channelsTitleText.getText().toString());
			assertEquals("Goal Line", cell(a.favouriteList, 0, "name"));
			a.favouriteList.performItemClick(null, 0, 0);
			assertEquals(LIVE + "201.m3u8", playing(a));
			assertEquals("001 - Goal Line", a.titleText.getText().toString());
			// what the record button would save
			assertEquals(LIVE + "201.ts", a.recordUrl);
			a.favouriteList.getOnItemLongClickListener().onItemLongClick(a.favouriteList, null, 0, 0);
			assertEquals(0, count(a.favouriteList));
			String saved = prefs("favourite").getString("fc", "");
			assertTrue(saved, saved.contains("other" + PANEL) && saved.contains("Puddle Jumpers") && !saved.contains("Goal Line"));
			assertEquals(a.getString(R.string.fav_del), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void nowAndNextOfThePlayingChannelComeFromTheGuide() throws Exception {
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			waitFor(() -> a.infoLayout.getVisibility() == View.VISIBLE);
			String now = null;
			for (HashMap<String, Object> entry : a.epgEntries) {
				if (entry.get("playing_now").toString().contains("1")) now = entry.get("title").toString();
			}
			assertTrue(a.epgNameText.getText().toString().startsWith(now + "      "));
			assertNotEquals(a.getString(R.string.program_2_not_found), a.epgTimeText.getText().toString());
			// a channel the guide has nothing for keeps the "not found" lines
			a.channelList.performItemClick(null, 3, 3);
			assertEquals(View.GONE, a.infoLayout.getVisibility());
			waitFor(() -> a.infoLayout.getVisibility() == View.VISIBLE);
			assertEquals(a.getString(R.string.program_1_not_found), a.epgNameText.getText().toString());
			assertEquals(a.getString(R.string.program_3_not_found), a.channelCountText.getText().toString());
		}
	}

	@Test
	public void recordingSavesTheStreamAndTheRecordsListPlaysIt() throws Exception {
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			a.recordStartIcon.performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(getMainLooper()).idle();
			assertTrue(a.fileName.endsWith("101.ts"));
			assertEquals(View.VISIBLE, a.recordStopIcon.getVisibility());
			assertEquals(View.GONE, a.recordStartIcon.getVisibility());
			assertEquals("00", a.recordMinutesText.getText().toString());
			waitFor(() -> !a.recordSecondsText.getText().toString().equals("00"));
			try (ActivityController<RecordsActivity> r = Robolectric.buildActivity(RecordsActivity.class).setup()) {
				RecordsActivity records = r.get();
				assertEquals(1, records.recordsList.getAdapter().getCount());
				records.recordsList.performItemClick(null, 0, 0);
				Intent started = shadowOf(records).getNextStartedActivity();
				assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
				assertEquals(a.fileName, started.getStringExtra("title"));
				File file = new File(started.getStringExtra("video_url"));
				waitFor(() -> file.length() == 4096);
			}
			a.recordStopIcon.performClick();
			assertEquals(View.VISIBLE, a.recordStartIcon.getVisibility());
			assertEquals(View.GONE, a.recordStopIcon.getVisibility());
			assertEquals("false", prefs("records").getString("recording", ""));
		}
	}

	@Test
	public void aRecordingPlaysInTheExternalPlayerSetForRecordsOrIsReportedMissing() throws Exception {
		prefs("records").edit().putString("records", "[{\"name\":\"news.ts\",\"date\":\"\",\"duration\":\"\"}]").commit();
		prefs("player_type").edit().putString("player_r", "org.example.player").commit();
		try (ActivityController<RecordsActivity> r = Robolectric.buildActivity(RecordsActivity.class).setup()) {
			RecordsActivity records = r.get();
			records.recordsList.performItemClick(null, 0, 0);
			Intent started = shadowOf(records).getNextStartedActivity();
			assertEquals("org.example.player", started.getPackage());
			assertEquals("video/*", started.getType());
			assertTrue(started.getData().toString().endsWith("/news.ts"));
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			records.recordsList.performItemClick(null, 0, 0);
			assertEquals("invalid operation or external player not installed", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void theBuiltInPlayerPlaysTheUrlItIsGivenWithItsTitle() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)
				.putExtra("video_url", PANEL + "/movie/demo/demo123/1001.mp4").putExtra("title", new SpannableString("A Movie")).putExtra("offline", "false");
		try (ActivityController<ExoPlayerActivity> c = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup()) {
			ExoPlayerActivity a = c.get();
			assertEquals(PANEL + "/movie/demo/demo123/1001.mp4", a.player.getMediaSource().getUri().toString());
			assertTrue(a.player.getPlayWhenReady());
			assertEquals("A Movie", a.titleText.getText().toString());
		}
	}

	/** The bytes received since boot, past what the framework's shadow holds (an int). */
	@Implements(TrafficStats.class)
	public static class ReceivedBytes {
		/**
		 * Static so the test can change it between polls; every call of the shadowed method
		 * returns its current value.
		 */
		static long total;

		@Implementation
		protected static long getTotalRxBytes() {
			return total;
		}
	}

	@Test
	@Config(shadows = ReceivedBytes.class)
	public void settingsLoginCastCopyAndSpeedReadout() throws Exception {
		// The settings icon pauses the player before starting SettingsActivity. imageview4 starts
		// LoginActivity and shows the update toast. imageview5 opens wireless display settings, or
		// shows "Device not supported" when no activity handles that.
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			a.settingsIcon.performClick();
			assertFalse(a.player.getPlayWhenReady());
			assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			a.findViewById(R.id.imageview4).performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			assertEquals("User content is updated.", ShadowToast.getTextOfLatestToast());
			a.findViewById(R.id.imageview5).performClick();
			assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			a.findViewById(R.id.imageview5).performClick();
			assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
			a.epgNameText.performClick();
			assertEquals("", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
			// The readout is the growth between readings divided by 1,000,000: from 0 to 1,000,000
			// gives "1.00 MB/s", and from 1,000,000 to 3,000,000,000 gives 2999.00.
			ReceivedBytes.total = 1000000;
			waitFor(() -> a.bandwidthText.getText().toString().equals("1.00 MB/s"));
			// past 2 GB since boot the count still grows by what came in
			ReceivedBytes.total = 3000000000L;
			waitFor(() -> a.bandwidthText.getText().toString().equals("2999.00 MB/s"));
			ReceivedBytes.total = 3002000000L;
			waitFor(() -> a.bandwidthText.getText().toString().equals("2.00 MB/s"));
			// imageview1 finishes the screen.
			a.findViewById(R.id.imageview1).performClick();
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void theRemoteSwitchClosesTheScreenOnlyWhenDisabled() throws Exception {
		try (ActivityController<LiveActivity> c = open()) {
			LiveActivity a = c.get();
			// epgMap gains "enabled" once the settings check reply is in; feeding the listener a
			// reply with "0" then finishes the activity.
			waitFor(() -> a.epgMap.containsKey("enabled"));
			assertFalse(a.isFinishing());
			new LiveSettingsCheckListener(a).onResponse("", "{\"enabled\":\"0\"}");
			assertTrue(a.isFinishing());
		}
	}
}
