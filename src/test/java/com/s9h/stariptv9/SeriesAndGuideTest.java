/*
 * Drives the series grid, series info and TV guide screens under Robolectric. It checks loading,
 * category and search filters, parental locks, favourites, playback and trailer intents, episode
 * downloads and the guide's day navigation. Before each test, setUp starts StandInServers and
 * stores the server address and demo credentials in the "info" preferences, and start() passes the
 * same credentials as intent extras. Helpers read adapters whose rows are HashMaps and poll the
 * main looper until background loads land. Several tests reopen a screen without waiting, to show
 * it fills from what the first run cached in shared preferences.
 */
package com.s9h.stariptv9;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.util.AppUtils;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Series, series info and the TV guide, run against the panel and guide stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SeriesAndGuideTest {
	/**
	 * The Robolectric application, shared by every helper that reads preferences, the clipboard or
	 * string resources.
	 */
	Application app;

	@Before
	public void setUp() {
		// commit() rather than apply() writes synchronously, so the screens built later read these
		// values in onCreate.
		standin.StandInServers.start();
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("info", 0).edit().putString("server_url", "http://panel.example")
				.putString("username", "demo").putString("password", "demo123").commit();
		// The episode download tests write into external storage and need these two permissions.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(null); // the screens install one that exits the JVM
	}

	<T extends Activity> ActivityController<T> start(Class<T> screen) {
		// setup() runs create, start and resume, so any load the screen begins in those steps is
		// already under way when this returns.
		return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("username", "demo").putExtra("password", "demo123")).setup();
	}

	/**
	 * Polls every 20 ms for up to 10 s, which is roughly 500 passes. Each pass first idles the
	 * main looper so that results posted from background threads reach the views before the
	 * condition is read.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
		}
	}

	/**
	 * A null adapter counts as 0, so waitFor conditions can be checked before a load has set one.
	 */
	static int count(AdapterView<?> view) {
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	static String item(AdapterView<?> view, int position, String key) {
		// String.valueOf turns a missing key into the text "null" instead of throwing.
		return String.valueOf(((HashMap<?, ?>) view.getAdapter().getItem(position)).get(key));
	}

	/**
	 * Calls the long-click listener directly with a null row view and the position as id, so no
	 * long-press gesture is simulated.
	 */
	static void longClick(AdapterView<?> view, int position) {
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
	}

	static GridView grid(SeriesActivity series) {
		// The grid is the first child of seriesGridHolder; the cast fails if that child is
		// anything else.
		return (GridView) series.seriesGridHolder.getChildAt(0);
	}

	static String started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so successive calls walk the
		// started screens in order.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	String clipboard() {
		// Reads the text of the first item of the primary clip, which is where the copy actions
		// put their text.
		return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	void lock(String key) {
		// Parental locks are keys of the form category id plus suffix ("_s" series, "_l" live)
		// with the value "locked", as the parental control test writes them.
		app.getSharedPreferences("parental_c", 0).edit().putString(key, "locked").commit();
	}

	static String day(int offset) {
		// Today plus offset days in local time, formatted with the same pattern the guide's date
		// text is compared against.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyy-MM-dd").format(day.getTime());
	}

	/** Opens the series grid, clicks the series at position and gives the intent it started. */
	Intent openSeriesInfo(int position) throws InterruptedException {
		// The intent is returned after the series screen is closed by try-with-resources; only the
		// intent is needed to build the info screen.
		try (ActivityController<SeriesActivity> controller = start(SeriesActivity.class)) {
			SeriesActivity series = controller.get();
			// The title reaches "All series (2)" only after the load, so the click lands on a
			// filled grid; position 0 is Harbour Lights and 1 is Garden Gang in the loaded order.
			waitFor(() -> series.titleText.getText().toString().equals("All series (2)"));
			grid(series).performItemClick(null, position, position);
			return shadowOf(series).getNextStartedActivity();
		}
	}

	@Test
	public void seriesLoadAndFilterBySearchCategoryAndReverse() throws InterruptedException {
		try (ActivityController<SeriesActivity> controller = start(SeriesActivity.class)) {
			SeriesActivity series = controller.get();
			waitFor(() -> series.titleText.getText().toString().equals("All series (2)") && count(series.categoryList) == 2);
			assertTrue(series.categoryList.isEnabled());
			// Category position 1 is Family, which holds only Garden Gang.
			series.categoryList.performItemClick(null, 1, 1);
			assertEquals("Family (1)", series.titleText.getText().toString());
			assertEquals("Garden Gang", item(grid(series), 0, "name"));
			series.allSeriesButton.performClick();
			assertEquals(2, count(grid(series)));
			series.searchImage.performClick();
			// Search matches regardless of case, so "HARB" finds Harbour Lights.
			series.searchField.setText("HARB");
			assertEquals(1, count(grid(series)));
			assertEquals("Harbour Lights", item(grid(series), 0, "name"));
			series.searchField.setText("");
			// With the search cleared, the sort button reverses the loaded order (Harbour Lights,
			// Garden Gang), putting Garden Gang first.
			series.sortImage.performClick();
			assertEquals("Garden Gang", item(grid(series), 0, "name"));
			assertEquals("Harbour Lights", item(grid(series), 1, "name"));
		}
	}

	@Test
	public void seriesCategoryKeepsOnlyItsOwnSeries() {
		// The cached categories use ids "1" and "12". Choosing "1" must not pick up the series in
		// "12", even though that id begins with the same digit.
		String cover = "\"cover\":\"http://panel.example/images/series501.png\"";
		app.getSharedPreferences("save", 0).edit()
				.putString("s_cat", "[{\"category_id\":\"1\",\"category_name\":\"Drama\"},{\"category_id\":\"12\",\"category_name\":\"Comedy\"}]")
				.putString("series", "[{\"name\":\"Harbour Lights\"," + cover + ",\"category_id\":\"1\"},{\"name\":\"Garden Gang\"," + cover + ",\"category_id\":\"12\"}]").commit();
		try (ActivityController<SeriesActivity> controller = start(SeriesActivity.class)) {
			// No waitFor: the assertions run straight after setup, on what the screen read from
			// the "save" preferences.
			SeriesActivity series = controller.get(); // from the cache
			series.categoryList.performItemClick(null, 0, 0);
			assertEquals("Drama (1)", series.titleText.getText().toString());
			assertEquals("Harbour Lights", item(grid(series), 0, "name"));
		}
	}

	@Test
	public void lockedSeriesCategoryStaysHiddenAfterLoadAllSearchAndCache() throws InterruptedException {
		// Category 22 is Family, so locking it leaves only Mystery and drops Garden Gang from the
		// list, the grid and any search.
		lock("22_s");
		try (ActivityController<SeriesActivity> controller = start(SeriesActivity.class)) {
			SeriesActivity series = controller.get();
			waitFor(() -> series.titleText.getText().toString().equals("All series (1)") && count(series.categoryList) == 1);
			assertEquals("Mystery", item(series.categoryList, 0, "category_name"));
			series.allSeriesButton.performClick();
			assertEquals(1, count(grid(series)));
			// "gang" would match Garden Gang, which sits in the locked category, so the grid stays
			// empty.
			series.searchField.setText("gang");
			assertEquals(0, count(grid(series)));
		}
		try (ActivityController<SeriesActivity> controller = start(SeriesActivity.class)) {
			// The second screen is checked without polling, so the lock must also hold on the
			// cached copy.
			SeriesActivity series = controller.get(); // from the cache, without waiting for the panel
			assertEquals("All series (1)", series.titleText.getText().toString());
			assertEquals(1, count(series.categoryList));
		}
	}

	@Test
	public void seriesFavouritesAddRefuseDuplicateShowAndRemove() throws InterruptedException {
		try (ActivityController<SeriesActivity> controller = start(SeriesActivity.class)) {
			SeriesActivity series = controller.get();
			waitFor(() -> series.titleText.getText().toString().equals("All series (2)"));
			// After reversing, position 1 is Harbour Lights.
			series.sortImage.performClick();
			longClick(grid(series), 1);
			assertEquals("Harbour Lights added successfully to favourite menu", ShadowToast.getTextOfLatestToast());
			// A second long-click on the same series is refused rather than saving a duplicate
			// entry.
			longClick(grid(series), 1);
			assertTrue(ShadowToast.getTextOfLatestToast().contains("already exist"));
			series.favoritesButton.performClick();
			assertEquals("Favourite series (1)", series.titleText.getText().toString());
			grid(series).performItemClick(null, 0, 0);
			// The favourite keeps the trailer id it had, and clicking it opens the series info
			// with that id.
			assertEquals("trailer501", shadowOf(series).getNextStartedActivity().getStringExtra("youtube_trailer"));
			longClick(grid(series), 0);
			assertEquals("Favourite series (0)", series.titleText.getText().toString());
			// Removing the last favourite leaves an empty JSON array under "fs", not a missing
			// key.
			assertEquals("[]", series.favoritesPrefs.getString("fs", ""));
		}
	}

	@Test
	public void seriesFavouritesMatchWholeNamesAndKeepOtherAccounts() throws InterruptedException {
		String cover = "\"cover\":\"http://panel.example/images/series501.png\"";
		// Favourites are keyed by name and "unique", the username followed by the server address.
		// One entry here has a longer name for this account; the other has the exact name but
		// another account.
		app.getSharedPreferences("save", 0).edit().putString("fs", "[{" + cover + ",\"unique\":\"demohttp://panel.example\",\"name\":\"Harbour Lights Christmas\"},"
				+ "{\"name\":\"Garden Gang\"," + cover + ",\"unique\":\"guesthttp://panel.example\"}]").commit();
		try (ActivityController<SeriesActivity> controller = start(SeriesActivity.class)) {
			SeriesActivity series = controller.get();
			waitFor(() -> series.titleText.getText().toString().equals("All series (2)"));
			View row = grid(series).getAdapter().getView(0, null, grid(series));
			// The mark stays hidden because neither entry matches both the whole name and this
			// account.
			assertEquals(View.INVISIBLE, row.findViewById(R.id.imageview2).getVisibility()); // no favourite mark yet
			longClick(grid(series), 0);
			assertEquals("Harbour Lights added successfully to favourite menu", ShadowToast.getTextOfLatestToast());
			row = grid(series).getAdapter().getView(0, null, grid(series));
			assertEquals(View.VISIBLE, row.findViewById(R.id.imageview2).getVisibility());
			series.favoritesButton.performClick();
			// The count is 2: the longer-named entry and the one just added. The other account's
			// entry is not shown.
			assertEquals("Favourite series (2)", series.titleText.getText().toString());
			// The older entry comes first in the favourites grid, so position 0 is the one
			// removed.
			longClick(grid(series), 0); // removes Harbour Lights Christmas
			assertEquals("Favourite series (1)", series.titleText.getText().toString());
			series.allSeriesButton.performClick();
			// Adding Garden Gang for this account must leave the other account's entry with the
			// same name in place.
			longClick(grid(series), 1); // Garden Gang, saved so far by another account only
			String saved = series.favoritesPrefs.getString("fs", "");
			assertTrue(AppUtils.isFavourite(saved, "Garden Gang", "demohttp://panel.example"));
			assertTrue(AppUtils.isFavourite(saved, "Garden Gang", "guesthttp://panel.example"));
			assertTrue(AppUtils.isFavourite(saved, "Harbour Lights", "demohttp://panel.example"));
			assertFalse(saved.contains("Christmas"));
		}
	}

	@Test
	public void seriesInfoSeasonsEpisodesPlayersTrailerAndCopy() throws InterruptedException {
		Intent info = openSeriesInfo(0);
		assertEquals(SeriesinfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("Harbour Lights", info.getStringExtra("name"));
		try (ActivityController<SeriesinfoActivity> controller = Robolectric.buildActivity(SeriesinfoActivity.class, info).setup()) {
			SeriesinfoActivity screen = controller.get();
			// Polls until both lists are filled; the first season is selected on load.
			waitFor(() -> count(screen.episodesList) == 2 && count(screen.seasonsList) == 2);
			// The download button shows the selected season's name and, as the next lines show,
			// copies it when pressed.
			assertEquals("Season 1", screen.downloadButton.getText().toString());
			screen.seasonsList.performItemClick(null, 1, 1);
			assertEquals("Season 2", screen.downloadButton.getText().toString());
			assertEquals("Harbour Lights S02E01", item(screen.episodesList, 0, "title"));
			screen.downloadButton.performClick();
			assertEquals("Season 2", clipboard());

			screen.episodesList.performItemClick(null, 0, 0);
			Intent play = shadowOf(screen).getNextStartedActivity();
			assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
			// With no player chosen, an episode plays in ExoPlayerActivity. The URL is server,
			// "series", username, password, then the episode id with its extension.
			assertEquals("http://panel.example/series/demo/demo123/50201.mkv", play.getStringExtra("video_url"));
			// Setting "player_s" switches series playback to an ACTION_VIEW intent aimed at that
			// package, carrying the same URL as data.
			app.getSharedPreferences("player_type", 0).edit().putString("player_s", "org.example.player").commit();
			screen.episodesList.performItemClick(null, 1, 1);
			Intent external = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, external.getAction());
			assertEquals("org.example.player", external.getPackage());
			assertEquals("http://panel.example/series/demo/demo123/50202.mkv", external.getDataString());
			screen.trailerText.performClick();
			assertEquals("http://youtube.com/watch?v=trailer501", shadowOf(screen).getNextStartedActivity().getDataString());

			// Until this call, Robolectric records started intents without resolving them.
			// Afterwards, an intent no installed activity accepts fails, and the screen answers
			// with a toast instead.
			shadowOf(app).checkActivities(true); // neither the chosen player nor a trailer app is installed
			screen.episodesList.performItemClick(null, 1, 1);
			assertEquals(app.getString(R.string.invalid_player), ShadowToast.getTextOfLatestToast());
			screen.trailerText.performClick();
			assertEquals(app.getString(R.string.no_trailer), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void seriesInfoLeavesOutSpecialsAndKeepsEpisodeTitlesWhole() throws Exception {
		// The served data is a static JsonObject read by reflection. It is edited in place here
		// and restored in finally so that later tests in the same JVM see the original.
		Field data = standin.StandInServers.class.getDeclaredField("data");
		data.setAccessible(true);
		JsonObject series = ((JsonObject) data.get(null)).getAsJsonArray("series").get(0).getAsJsonObject();
		// A deep copy is kept because the seasons array and the episode objects are mutated below.
		JsonObject original = series.deepCopy();
		JsonObject specials = series.getAsJsonArray("seasons").get(0).getAsJsonObject().deepCopy();
		specials.addProperty("name", "Specials");
		// A copied season named Specials with season_number 0 is added; the screen must still list
		// only the two numbered seasons.
		specials.addProperty("season_number", 0);
		series.getAsJsonArray("seasons").add(specials);
		JsonObject episodes = series.getAsJsonObject("episodes");
		// Titles containing " - " and "+"/"=" check that the screen shows the title as served,
		// without cutting it at those characters.
		episodes.getAsJsonArray("1").get(0).getAsJsonObject().addProperty("title", "Harbour Lights S01E01 - Lights Out");
		episodes.getAsJsonArray("2").get(0).getAsJsonObject().addProperty("title", "Harbour Lights S02E01 - One + One = Three");
		try (ActivityController<SeriesinfoActivity> controller = Robolectric.buildActivity(SeriesinfoActivity.class, openSeriesInfo(0)).setup()) {
			SeriesinfoActivity screen = controller.get();
			waitFor(() -> count(screen.episodesList) == 2 && count(screen.seasonsList) > 0);
			assertEquals(2, count(screen.seasonsList));
			// The child count checks the rows actually laid out, not just the adapter size.
			assertEquals(2, screen.seasonsList.getChildCount()); // rows on screen
			assertEquals("Harbour Lights S01E01 - Lights Out", item(screen.episodesList, 0, "title"));
			screen.seasonsList.performItemClick(null, 1, 1);
			assertEquals("Harbour Lights S02E01 - One + One = Three", item(screen.episodesList, 0, "title"));
		} finally {
			series.add("seasons", original.get("seasons"));
			series.add("episodes", original.get("episodes"));
		}
	}

	/** Starts the download that a granted reward starts, of the episode at url, with its task run on background. */
	static void download(SeriesinfoActivity screen, String url, Executor background) {
		// The AsyncTask the reward starts runs on background, so a test decides when and on which
		// thread the download happens.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The reward handler reads the episode to fetch from these two keys, so they are written
		// before onRewarded.
		screen.infoPrefs.edit().putString("episode_url", url).putString("episode_name", "episode").commit();
		screen.onRewarded(new RewardItem() {
			@Override
			public String getType() {
				return "download";
			}

			@Override
			public int getAmount() {
				return 1;
			}
		});
	}

	static File downloaded(String name) {
		// The directory under external storage where the episode download writes its file, named
		// by the last path segment of the URL.
		return new File(Environment.getExternalStorageDirectory(), "FemtoPlayer-IPTV/" + name);
	}

	@Test
	public void episodeDownloadListsOnlyAWholeFile() throws InterruptedException {
		try (ActivityController<SeriesinfoActivity> controller = Robolectric.buildActivity(SeriesinfoActivity.class, openSeriesInfo(0)).setup()) {
			SeriesinfoActivity screen = controller.get();
			// PausedExecutorService holds each task until runAll(), and the main looper is idled
			// afterwards so onPostExecute and the toast run before the checks.
			PausedExecutorService background = new PausedExecutorService();
			download(screen, "http://panel.example/series/demo/demo123/50299.mkv", background); // the panel has no such episode
			background.runAll();
			shadowOf(getMainLooper()).idle();
			assertEquals("There was an error", ShadowToast.getTextOfLatestToast());
			assertFalse(downloaded("50299.mkv").exists());
			// A failed download must leave neither a file nor an entry in the "ep_vod" list.
			assertFalse(screen.episodePrefs.getString("ep_vod", "").contains("50299"));

			download(screen, "http://panel.example/series/demo/demo123/50201.mkv", background);
			background.runAll();
			shadowOf(getMainLooper()).idle();
			assertEquals("50201.mkv is downloaded successfully", ShadowToast.getTextOfLatestToast());
			// The served episode is 4096 bytes, and the whole file must be on disk before it is
			// listed with its path.
			assertEquals(4096, downloaded("50201.mkv").length());
			assertTrue(screen.episodePrefs.getString("ep_vod", "").contains("\"path\":\"50201.mkv\""));
		}
	}

	@Test
	public void cancelStopsAnEpisodeDownloadUnderWayAndBackThenCloses() throws Exception {
		CountDownLatch cancelled = new CountDownLatch(1);
		// Port 0 lets the system pick a free loopback port, which is read back from getAddress()
		// to build the URL.
		HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		slow.createContext("/", exchange -> {
			// The handler announces 4096 bytes, sends 1024, then blocks on the latch for up to 10
			// s before sending the last 3072. This holds the download part-way for as long as the
			// test needs.
			exchange.sendResponseHeaders(200, 4096);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(new byte[1024]);
				body.flush();
				cancelled.await(10, TimeUnit.SECONDS);
				body.write(new byte[3072]);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		});
		slow.start();
		// A real single thread is used because the test thread must poll downloadedBytes while the
		// download blocks on the server.
		ExecutorService background = Executors.newSingleThreadExecutor();
		try (ActivityController<SeriesinfoActivity> controller = Robolectric.buildActivity(SeriesinfoActivity.class, openSeriesInfo(0)).setup()) {
			SeriesinfoActivity screen = controller.get();
			download(screen, "http://" + slow.getAddress().getAddress().getHostAddress() + ":" + slow.getAddress().getPort() + "/episode.mkv", background);
			// downloadedBytes reaches 1024 once the first chunk is read and the server is waiting.
			waitFor(() -> screen.downloadedBytes == 1024);
			screen.downloadStatus.performClick(); // Cancel
			// Cancelling re-enables the season list straight away, before the blocked transfer has
			// ended.
			assertTrue(screen.seasonsList.isEnabled());
			// The latch is released only after cancelling, so the download stops with fewer than
			// 4096 bytes written; awaitTermination makes sure its task has ended before the length
			// is read.
			cancelled.countDown();
			background.shutdown();
			assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
			assertTrue(downloaded("episode.mkv").length() < 4096);

			screen.onBackPressed(); // no download runs now
			waitFor(screen::isFinishing);
			// TimerTask.cancel() returns false when the task has no runs left to stop, which shows
			// the back-press check already ran and is not rescheduled.
			assertFalse(screen.backPressTask.cancel()); // the check that closed the screen has stopped
		} finally {
			slow.stop(0);
		}
	}

	@Test
	public void seriesWithoutSeasonListGetsSeasonsFromItsEpisodes() throws InterruptedException {
		// Position 1 is Garden Gang, whose data has episodes but no season list, so the single
		// season is built from the episodes' keys.
		try (ActivityController<SeriesinfoActivity> controller = Robolectric.buildActivity(SeriesinfoActivity.class, openSeriesInfo(1)).setup()) {
			SeriesinfoActivity screen = controller.get();
			waitFor(() -> count(screen.seasonsList) == 1);
			assertEquals("Season 1", item(screen.seasonsList, 0, "name"));
			assertEquals(2, count(screen.episodesList));
		}
	}

	@Test
	public void guideChannelsFilterByCategoryAllAndSearchWithLockedHidden() throws InterruptedException {
		// Locking live category 3 leaves four channels and three category rows: "All" plus the two
		// unlocked categories.
		lock("3_l");
		try (ActivityController<EpgActivity> controller = start(EpgActivity.class)) {
			EpgActivity epg = controller.get();
			waitFor(() -> count(epg.channelList) == 4 && count(epg.categoryList) == 3);
			assertEquals("All", item(epg.categoryList, 0, "category_name"));
			// Position 2 is Sports: the count text shows the category name instead of a number,
			// and the list keeps its two channels.
			epg.categoryList.performItemClick(null, 2, 2);
			assertEquals("Sports", epg.channelCountText.getText().toString());
			assertEquals(2, count(epg.channelList));
			epg.categoryList.performItemClick(null, 0, 0);
			assertEquals(4, count(epg.channelList));
			epg.searchToggleIcon.performClick();
			epg.searchInput.setText("court");
			assertEquals("Court Side", item(epg.channelList, 0, "name"));
			epg.searchInput.setText("");
			assertEquals(4, count(epg.channelList));
			// Choosing a category and then the all-channels button must restore the full four.
			epg.categoryList.performItemClick(null, 1, 1);
			epg.allChannelsButton.performClick();
			assertEquals(4, count(epg.channelList));
		}
		try (ActivityController<EpgActivity> controller = start(EpgActivity.class)) {
			// No polling: both lists must already come from the cache, with the lock still
			// applied.
			EpgActivity epg = controller.get(); // from the cache, without waiting for the panel
			assertEquals(4, count(epg.channelList));
			assertEquals(3, count(epg.categoryList));
		}
	}

	@Test
	public void guideFavouriteChannelsAddShowPlayAndRemove() throws InterruptedException {
		try (ActivityController<EpgActivity> controller = start(EpgActivity.class)) {
			EpgActivity epg = controller.get();
			// Without a lock there are five channels; position 2 is Goal Line.
			waitFor(() -> count(epg.channelList) == 5 && count(epg.epgList) > 0);
			longClick(epg.channelList, 2);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Goal Line"));
			epg.favouriteChannelsButton.performClick();
			assertEquals(View.VISIBLE, epg.favouriteList.getVisibility());
			assertEquals("Favourite Channels (1)", epg.channelCountText.getText().toString());
			epg.favouriteList.performItemClick(null, 0, 0);
			// Clicking a favourite loads its guide in the background, so the test polls until
			// entries are shown.
			waitFor(() -> count(epg.epgList) > 0 && epg.epgList.getVisibility() == View.VISIBLE);
			// The guide order depends on the current time, so any of the channel's three programme
			// titles is accepted.
			assertTrue(item(epg.epgList, 0, "title").matches("Match Day Live|Highlights|Training Ground"));
			longClick(epg.favouriteList, 0);
			assertEquals(app.getString(R.string.fav_del), ShadowToast.getTextOfLatestToast());
			assertEquals(0, count(epg.favouriteList));
			assertEquals("[]", epg.favouritePrefs.getString("fc", ""));
		}
	}

	@Test
	public void guideFavouritesOfOtherAccountsAndLockedCategoriesStayThroughAddAndRemove() throws InterruptedException {
		lock("3_l");
		// One saved favourite belongs to another account; the other belongs to this account but is
		// in locked category 3. Neither may be shown, and both must survive adding and removing
		// this account's favourites.
		app.getSharedPreferences("favourite", 0).edit().putString("fc", "["
				+ "{\"name\":\"Harbour News\",\"stream_id\":\"101\",\"stream_icon\":\"\",\"category_id\":\"1\",\"unique\":\"otherhttp://panel.example\"},"
				+ "{\"name\":\"Puddle Jumpers\",\"stream_id\":\"301\",\"stream_icon\":\"\",\"category_id\":\"3\",\"unique\":\"demohttp://panel.example\"}]").commit();
		try (ActivityController<EpgActivity> controller = start(EpgActivity.class)) {
			EpgActivity epg = controller.get();
			waitFor(() -> count(epg.channelList) == 4);
			epg.favouriteChannelsButton.performClick();
			assertEquals("Favourite Channels (0)", epg.channelCountText.getText().toString());
			epg.allChannelsButton.performClick();
			// With category 3 locked, position 2 is still Goal Line.
			longClick(epg.channelList, 2);
			String saved = epg.favouritePrefs.getString("fc", "");
			assertTrue(saved, saved.contains("Harbour News") && saved.contains("Puddle Jumpers") && saved.contains("Goal Line"));
			epg.favouriteChannelsButton.performClick();
			assertEquals("Goal Line", item(epg.favouriteList, 0, "name"));
			longClick(epg.favouriteList, 0);
			saved = epg.favouritePrefs.getString("fc", "");
			assertTrue(saved, saved.contains("Harbour News") && saved.contains("Puddle Jumpers") && !saved.contains("Goal Line"));
		}
	}

	@Test
	public void guideShowsTodayMarksNowMovesDaysAndCopies() throws InterruptedException {
		try (ActivityController<EpgActivity> controller = start(EpgActivity.class)) {
			EpgActivity epg = controller.get();
			waitFor(() -> count(epg.epgList) > 0 && epg.epgList.getVisibility() == View.VISIBLE);
			assertEquals(day(0), epg.dateText.getText().toString());
			int playing = -1;
			// Keeps the last row flagged "playing_now" as "1"; the guide for today is expected to
			// contain one.
			for (int i = 0; i < count(epg.epgList); i++) {
				if (item(epg.epgList, i, "playing_now").equals("1")) playing = i;
			}
			View row = epg.epgList.getAdapter().getView(playing, null, epg.epgList);
			assertEquals(View.VISIBLE, row.findViewById(R.id.imageview1).getVisibility());

			epg.prevDayText.performClick();
			assertEquals(day(-1), epg.dateText.getText().toString());
			// The cast binds before the multiply, so start seconds lose their fraction and are
			// then scaled to milliseconds for the date check.
			long start = (long) Double.parseDouble(item(epg.epgList, 0, "start")) * 1000;
			assertEquals(day(-1), new SimpleDateFormat("yyy-MM-dd").format(start));
			epg.nextDayText.performClick();
			// Two steps forward from yesterday land on tomorrow, so the day moves one at a time
			// and is not clamped at today.
			epg.nextDayText.performClick();
			assertEquals(day(1), epg.dateText.getText().toString());
			assertTrue(count(epg.epgList) > 0);
			epg.guideTitleText.performClick();
			assertEquals(epg.guideTitleText.getText().toString(), clipboard());

			epg.channelList.performItemClick(null, 3, 3); // Court Side has no guide
			// For a channel without a guide, the title shows no_epg and the list empties.
			waitFor(() -> epg.guideTitleText.getText().toString().equals(app.getString(R.string.no_epg)));
			assertEquals(0, count(epg.epgList));
			// Choosing a channel resets the date to today even though tomorrow was shown before.
			epg.channelList.performItemClick(null, 0, 0); // choosing a channel again starts from today
			waitFor(() -> count(epg.epgList) > 0);
			assertEquals(day(0), epg.dateText.getText().toString());
		}
	}

	@Test
	public void settingsLoginAndCloseFromEachScreen() throws InterruptedException {
		// The info intent is taken first, because the series screen built next is used only for
		// its header buttons.
		Intent info = openSeriesInfo(0);
		try (ActivityController<SeriesActivity> controller = start(SeriesActivity.class)) {
			SeriesActivity series = controller.get();
			series.settingsImage.performClick();
			assertEquals(SettingsActivity.class.getName(), started(series));
			// started() consumes each intent, so each click is checked against the screen it alone
			// started.
			series.loginImage.performClick();
			assertEquals(LoginActivity.class.getName(), started(series));
			series.closeImage.performClick();
			assertTrue(series.isFinishing());
		}
		try (ActivityController<SeriesinfoActivity> controller = Robolectric.buildActivity(SeriesinfoActivity.class, info).setup()) {
			SeriesinfoActivity screen = controller.get();
			screen.preferencesIcon.performClick();
			assertEquals(SettingsActivity.class.getName(), started(screen));
			screen.updateIcon.performClick();
			assertEquals(LoginActivity.class.getName(), started(screen));
			// The update icon also shows this toast while opening login.
			assertEquals("User content has been updated.", ShadowToast.getTextOfLatestToast());
			screen.loginIcon.performClick();
			assertEquals(LoginActivity.class.getName(), started(screen));
			screen.closeIcon.performClick();
			assertTrue(screen.isFinishing());
		}
		try (ActivityController<EpgActivity> controller = start(EpgActivity.class)) {
			EpgActivity epg = controller.get();
			epg.settingsIcon.performClick();
			assertEquals(SettingsActivity.class.getName(), started(epg));
			epg.reloadIcon.performClick();
			assertEquals(LoginActivity.class.getName(), started(epg));
			assertEquals("User content has been updated.", ShadowToast.getTextOfLatestToast());
			epg.closeIcon.performClick();
			assertTrue(epg.isFinishing());
		}
	}
}
