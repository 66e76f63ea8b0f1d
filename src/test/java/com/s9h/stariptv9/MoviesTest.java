/*
 * Runs the movie catalogue (VodActivity), the details screen (VodInfoActivity) and the downloads
 * list (DownloadsActivity) under Robolectric, against servers started by StandInServers. setUp
 * stores the account in the "info" preferences and grants storage permissions. movies() and
 * details() then build each screen the way the app opens it and wait until its data has arrived.
 * Favourites are a JSON array under "fv" in the "save" preferences, each tagged with an account
 * key. The tests check that both screens keep entries they do not show. Downloads run as an
 * AsyncTask on a held executor, so the tests decide when the background work happens.
 */
package com.s9h.stariptv9;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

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

/** Movies: the catalogue, the details screen and the downloads list, against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
	/**
	 * The path joins the server address, the account pair, stream id 1001 and the mp4 extension;
	 * play intents for the first movie must carry exactly this.
	 */
	static final String MOVIE_URL = "http://panel.example/movie/demo/demo123/1001.mp4";
	Application app;

	@Before
	public void setUp() {
		standin.StandInServers.start();
		app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the screens built later read these values at once.
		prefs("info").edit().putString("server_url", "http://panel.example").putString("username", "demo").putString("password", "demo123").commit();
		// Granted up front so a download can write to external storage without a permission
		// prompt.
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	SharedPreferences prefs(String name) {
		// Mode 0 is MODE_PRIVATE; every helper and screen that uses the same name shares one
		// preferences file.
		return app.getSharedPreferences(name, 0);
	}

	/** Where a download of the first movie is saved. */
	static File saved() {
		// Named by the movie's stream id under OfflineVideos; the download and cancel tests check
		// this file's size or absence.
		return new File(Environment.getExternalStorageDirectory(), "OfflineVideos/1001.mp4");
	}

	/**
	 * Unlike a check-first loop, this drains the main looper before each check. It sleeps 20 ms
	 * between rounds and fails with "timed out" once 10 seconds have passed.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
		}
	}

	static GridView grid(VodActivity movies) {
		// The grid is found by position, as the first child of R.id.linear10; movies() waits until
		// it is not null.
		return (GridView) ((LinearLayout) movies.findViewById(R.id.linear10)).getChildAt(0);
	}

	static int count(AdapterView<?> view) {
		// Returns 0 for a missing view or adapter, so it can be polled before the lists are
		// filled.
		return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	static String name(AdapterView<?> view, int position) {
		// Grid and list items are HashMaps whose "name" entry holds the title.
		return ((HashMap<?, ?>) view.getAdapter().getItem(position)).get("name").toString();
	}

	static void longClick(AdapterView<?> view, int position) {
		// Calls the listener directly with a null view and the position as id, as the screens'
		// handlers only need the position.
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
	}

	/** The movie screen as the main menu opens it, once the grid stands. */
	ActivityController<VodActivity> movies() throws InterruptedException {
		ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
				new Intent(app, VodActivity.class).putExtra("username", "demo").putExtra("password", "demo123")).setup();
		// The screen is ready once the grid exists and at least one category has loaded.
		waitFor(() -> grid(controller.get()) != null && count(controller.get().categoryList) > 0);
		return controller;
	}

	/** Clicks a poster and opens the details screen with the intent the click started; waits for the panel's info. */
	ActivityController<VodInfoActivity> details(VodActivity movies, int position) throws InterruptedException {
		GridView grid = grid(movies);
		// The click does not start the details screen itself; its intent is taken from the shadow
		// and built by hand, so the extras are the ones the grid set.
		grid.performItemClick(null, position, position);
		Intent started = shadowOf(movies).getNextStartedActivity();
		assertEquals(VodInfoActivity.class.getName(), started.getComponent().getClassName());
		ActivityController<VodInfoActivity> controller = Robolectric.buildActivity(VodInfoActivity.class, started).setup();
		// The details screen hides loadingPanel once the server's movie info has been applied.
		waitFor(() -> controller.get().loadingPanel.getVisibility() == View.GONE);
		return controller;
	}

	@Test
	public void moviesLoadAndFilterByCategoryAndSearchAndReverse() throws Exception {
		try (ActivityController<VodActivity> controller = movies()) {
			VodActivity movies = controller.get();
			// The server offers two categories and three movies; "All movies (3)" is the default
			// view.
			assertEquals(2, count(movies.categoryList));
			assertEquals(3, count(grid(movies)));
			assertEquals("All movies (3)", movies.countText.getText().toString());

			// Position 1 in the category list is Comedy, which holds one movie, Twelve Umbrellas.
			movies.categoryList.performItemClick(null, 1, 1);
			assertEquals("Comedy (1)", movies.countText.getText().toString());
			assertEquals("Twelve Umbrellas", name(grid(movies), 0));
			movies.showAllButton.performClick();
			assertEquals("All movies (3)", movies.countText.getText().toString());
			assertEquals(3, count(grid(movies)));

			((android.widget.EditText) movies.findViewById(R.id.edittext1)).setText("paper");
			assertEquals(1, count(grid(movies)));
			assertEquals("Paper Winter", name(grid(movies), 0));
			((android.widget.EditText) movies.findViewById(R.id.edittext1)).setText("");
			assertEquals(3, count(grid(movies)));

			// The sort icon reverses the list: Twelve Umbrellas moves to the front and The Quiet
			// Lighthouse to position 2.
			movies.sortIcon.performClick();
			assertEquals("Twelve Umbrellas", name(grid(movies), 0));
			assertEquals("The Quiet Lighthouse", name(grid(movies), 2));
		}
		try (ActivityController<VodActivity> cached = Robolectric.buildActivity(VodActivity.class,
				new Intent(app, VodActivity.class).putExtra("username", "demo")).setup()) {
			// the second visit builds the screen from the saved lists, without asking the panel
			assertEquals(2, count(cached.get().categoryList));
			assertEquals(3, count(grid(cached.get())));
		}
	}

	@Test
	public void lockedCategoryAndItsMoviesAreHidden() throws Exception {
		// Locking "11_v" in "parental_c" hides one category and its movies, leaving one category
		// and only Twelve Umbrellas.
		prefs("parental_c").edit().putString("11_v", "locked").commit();
		try (ActivityController<VodActivity> controller = movies()) {
			assertEquals(1, count(controller.get().categoryList));
			assertEquals(1, count(grid(controller.get())));
			assertEquals("Twelve Umbrellas", name(grid(controller.get()), 0));
		}
	}

	@Test
	public void longClickAddsFavouriteWhichTheFavouritesViewShowsAndRemoves() throws Exception {
		try (ActivityController<VodActivity> controller = movies()) {
			VodActivity movies = controller.get();
			// Position 1 in the full grid is Paper Winter, as the toast confirms.
			longClick(grid(movies), 1);
			assertEquals("Paper Winter added successfully to favourite menu", ShadowToast.getTextOfLatestToast());

			movies.showFavouritesButton.performClick();
			assertEquals("Favourite movies (1)", movies.countText.getText().toString());
			assertEquals("Paper Winter", name(grid(movies), 0));

			// A long click inside the favourites view removes the entry, leaving an empty JSON
			// array in "fv".
			longClick(grid(movies), 0);
			assertEquals("Favourite movies (0)", movies.countText.getText().toString());
			assertEquals("[]", prefs("save").getString("fv", ""));
		}
	}

	@Test
	public void secondLongClickSaysTheMovieIsAlreadyAFavourite() throws Exception {
		try (ActivityController<VodActivity> controller = movies()) {
			longClick(grid(controller.get()), 0);
			// The second long click on the same movie keeps the favourites list at one entry and
			// only shows the duplicate toast.
			longClick(grid(controller.get()), 0);
			assertEquals("duplicate entry. it is already exist in favourite menu", ShadowToast.getTextOfLatestToast());
			assertEquals(1, controller.get().favorites.size());
		}
	}

	/** A saved movie favourite as the screens store it, for an account ("unique": username and server). */
	static String favourite(String name, int id, String unique) {
		return "{\"name\":\"" + name + "\",\"stream_icon\":\"http://panel.example/images/movie" + id + ".png\",\"stream_id\":\"" + id
				+ ".0\",\"container_extension\":\"mp4\",\"unique\":\"" + unique + "\"}";
	}

	/** The saved movie favourites as "name / unique", sorted. */
	List<String> favourites() {
		List<String> list = new ArrayList<>();
		for (JsonElement item : JsonParser.parseString(prefs("save").getString("fv", "")).getAsJsonArray()) {
			list.add(item.getAsJsonObject().get("name").getAsString() + " / " + item.getAsJsonObject().get("unique").getAsString());
		}
		// Sorted so the assertions do not depend on the order the screens write entries.
		Collections.sort(list);
		return list;
	}

	@Test
	public void favouritesViewHidesLockedAndOtherAccountsFavouritesAndKeepsThemSaved() throws Exception {
		prefs("parental_c").edit().putString("11_v", "locked").commit();
		// Paper Winter sits in the locked category and The Quiet Lighthouse belongs to olduser, so
		// only Twelve Umbrellas should appear in demo's favourites view.
		prefs("save").edit().putString("fv", "[" + favourite("Paper Winter", 1002, "demohttp://panel.example") + ","
				+ favourite("Twelve Umbrellas", 1003, "demohttp://panel.example") + ","
				+ favourite("The Quiet Lighthouse", 1001, "olduserhttp://panel.example") + "]").commit();
		try (ActivityController<VodActivity> controller = movies()) {
			VodActivity movies = controller.get();
			movies.showFavouritesButton.performClick();
			assertEquals("Favourite movies (1)", movies.countText.getText().toString());
			assertEquals("Twelve Umbrellas", name(grid(movies), 0));

			// Removing the visible entry must leave both hidden entries in "fv" untouched.
			longClick(grid(movies), 0);
			assertEquals("Favourite movies (0)", movies.countText.getText().toString());
			assertEquals(Arrays.asList("Paper Winter / demohttp://panel.example", "The Quiet Lighthouse / olduserhttp://panel.example"), favourites());

			// adding from the movie grid afterwards keeps them too
			movies.showAllButton.performClick();
			// With the category locked, position 0 of the full grid is Twelve Umbrellas, which is
			// added back beside the two kept entries.
			longClick(grid(movies), 0);
			assertEquals(Arrays.asList("Paper Winter / demohttp://panel.example", "The Quiet Lighthouse / olduserhttp://panel.example",
					"Twelve Umbrellas / demohttp://panel.example"), favourites());
		}
	}

	@Test
	public void anotherAccountsFavouriteOfTheSameMovieStaysApartFromThisAccounts() throws Exception {
		prefs("save").edit().putString("fv", "[" + favourite("The Quiet Lighthouse", 1001, "olduserhttp://panel.example") + "]").commit();
		try (ActivityController<VodActivity> controller = movies();
				ActivityController<VodInfoActivity> info = details(controller.get(), 0)) {
			VodInfoActivity movie = info.get();
			// The saved favourite of this movie carries olduser's key, so for demo the button
			// still offers to add.
			assertEquals("Add to favourites", movie.favouriteButton.getText().toString());
			movie.favouriteButton.performClick();
			assertEquals("Remove from favourites", movie.favouriteButton.getText().toString());

			// a favourite added on the movie grid afterwards keeps the one the details screen saved
			longClick(grid(controller.get()), 1);
			assertEquals(Arrays.asList("Paper Winter / demohttp://panel.example", "The Quiet Lighthouse / demohttp://panel.example",
					"The Quiet Lighthouse / olduserhttp://panel.example"), favourites());

			// Removing from the details screen deletes only demo's entry for this movie; olduser's
			// entry remains.
			movie.favouriteButton.performClick();
			assertEquals("Add to favourites", movie.favouriteButton.getText().toString());
			assertEquals(Arrays.asList("Paper Winter / demohttp://panel.example", "The Quiet Lighthouse / olduserhttp://panel.example"), favourites());
		}
	}

	@Test
	public void detailsShowThePanelsInfoAndTheFavouriteButtonToggles() throws Exception {
		try (ActivityController<VodActivity> controller = movies();
				ActivityController<VodInfoActivity> info = details(controller.get(), 0)) {
			VodInfoActivity movie = info.get();
			assertEquals("The Quiet Lighthouse", movie.titleText.getText().toString());
			// Each label is "<name> :   <value>" with three spaces after the colon; the duration
			// is shown as 01:42:00.
			assertEquals("Director :   Ada Marlow", movie.directorLabel.getText().toString());
			assertEquals("Cast :   Ben Ferris, Clara Holt", movie.castLabel.getText().toString());
			assertEquals("Genre :   Drama", movie.genreLabel.getText().toString());
			assertEquals("Release date :   2019-05-14", movie.releaseDateLabel.getText().toString());
			assertEquals("Description :   A keeper and a lost sailor wait out a long winter on a rock at sea.", movie.descriptionLabel.getText().toString());
			assertEquals("Rating :   7.4", movie.ratingLabel.getText().toString());
			assertEquals("Duration :   01:42:00", movie.durationText.getText().toString());
			// The cover image loads asynchronously, so it is polled rather than checked at once.
			waitFor(() -> movie.coverImage.getDrawable() != null);

			movie.favouriteButton.performClick();
			assertEquals("Remove from favourites", movie.favouriteButton.getText().toString());
			// the favourite added here opens the details again from the favourites view
			VodActivity movies = controller.get();
			movies.showFavouritesButton.performClick();
			grid(movies).performItemClick(null, 0, 0);
			Intent again = shadowOf(movies).getNextStartedActivity();
			// The favourite's stored fields feed the details intent, so the id arrives as
			// "1001.0", the form saved in stream_id.
			assertEquals("mp4", again.getStringExtra("extension"));
			assertEquals("1001.0", again.getStringExtra("vod_id"));

			movie.favouriteButton.performClick();
			assertEquals("Add to favourites", movie.favouriteButton.getText().toString());
			assertEquals("[]", prefs("save").getString("fv", ""));
		}
	}

	@Test
	public void playStartsTheBuiltInPlayerOrTheExternalOne() throws Exception {
		try (ActivityController<VodActivity> controller = movies();
				ActivityController<VodInfoActivity> info = details(controller.get(), 0)) {
			info.get().playButton.performClick();
			Intent played = shadowOf(info.get()).getNextStartedActivity();
			assertEquals(ExoPlayerActivity.class.getName(), played.getComponent().getClassName());
			// With no player chosen, the built-in ExoPlayerActivity plays the stream URL.
			assertEquals(MOVIE_URL, played.getStringExtra("video_url"));

			// Storing a package under "player_v" sends playback to that app as an ACTION_VIEW
			// intent with the URL as data.
			prefs("player_type").edit().putString("player_v", "org.videolan.vlc").commit();
			info.get().playButton.performClick();
			Intent external = shadowOf(info.get()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, external.getAction());
			assertEquals("org.videolan.vlc", external.getPackage());
			assertEquals(MOVIE_URL, external.getDataString());
		}
	}

	@Test
	public void trailerOpensTheLinkOrSaysThereIsNone() throws Exception {
		// a device with a video app that opens web links
		ComponentName videoApp = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Watch");
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme("http");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(videoApp);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(videoApp, links);
		// With activity checks on, starting an intent that nothing resolves throws, so the trailer
		// link must match the http filter registered above.
		shadowOf(app).checkActivities(true);
		try (ActivityController<VodActivity> controller = movies();
				ActivityController<VodInfoActivity> withTrailer = details(controller.get(), 1);
				ActivityController<VodInfoActivity> without = details(controller.get(), 0)) {
			withTrailer.get().button8.performClick();
			// The movie at position 1 has a trailer link; the one at position 0 has none, so no
			// activity starts and a toast explains why.
			assertEquals("http://youtube.com/watch?v=trailer1002", shadowOf(withTrailer.get()).getNextStartedActivity().getDataString());

			without.get().button8.performClick();
			assertNull(shadowOf(without.get()).getNextStartedActivity());
			assertEquals("there is no trailer for this vod.", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Clicks download and lets the two-second wait pass; the download task is then queued on a held executor. */
	static PausedExecutorService download(VodInfoActivity movie) {
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTask work now queues on this executor and runs only when runAll is called.
		ShadowPausedAsyncTask.overrideExecutor(background);
		movie.startDownloadButton.performClick();
		// Advances the main looper's clock by two seconds so the delayed start of the download
		// runs.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		// While the download runs, downloadButton is shown and the play button is hidden.
		assertEquals(View.VISIBLE, movie.downloadButton.getVisibility());
		assertEquals(View.GONE, movie.playButton.getVisibility());
		return background;
	}

	@Test
	public void downloadSavesTheMovieAndTheDownloadsListPlaysItFromThere() throws Exception {
		try (ActivityController<VodActivity> controller = movies();
				ActivityController<VodInfoActivity> info = details(controller.get(), 0)) {
			download(info.get()).runAll();
			// Draining the looper after runAll delivers the task's completion to the UI, which
			// shows the play button again.
			shadowOf(getMainLooper()).idle();
			assertEquals(View.VISIBLE, info.get().playButton.getVisibility());
			// The saved file must be 4096 bytes long, the size of the download the server sends.
			assertEquals(4096, saved().length());
		}
		try (ActivityController<DownloadsActivity> controller = Robolectric.buildActivity(DownloadsActivity.class).setup()) {
			DownloadsActivity downloads = controller.get();
			// The downloads screen lists the one finished download, recorded by the details
			// screen.
			assertEquals(1, count(downloads.downloadsList));
			downloads.downloadsList.performItemClick(null, 0, 0);
			Intent played = shadowOf(downloads).getNextStartedActivity();
			assertEquals(ExoPlayerActivity.class.getName(), played.getComponent().getClassName());
			assertEquals(saved().getAbsolutePath(), played.getStringExtra("video_url"));
			assertEquals("The Quiet Lighthouse", played.getStringExtra("title"));

			// Downloads use their own key, "player_r", to pick an external player; the file path
			// becomes the intent's data.
			prefs("player_type").edit().putString("player_r", "org.videolan.vlc").commit();
			downloads.downloadsList.performItemClick(null, 0, 0);
			Intent external = shadowOf(downloads).getNextStartedActivity();
			assertEquals("org.videolan.vlc", external.getPackage());
			assertEquals(saved().getAbsolutePath(), external.getDataString());
		}
	}

	@Test
	public void cancelStopsTheDownloadWithoutListingIt() throws Exception {
		try (ActivityController<VodActivity> controller = movies();
				ActivityController<VodInfoActivity> info = details(controller.get(), 0)) {
			VodInfoActivity movie = info.get();
			PausedExecutorService background = download(movie);
			// downloadButton cancels: play returns and start is enabled again before the held task
			// has run.
			movie.downloadButton.performClick();
			assertEquals(View.VISIBLE, movie.playButton.getVisibility());
			assertTrue(movie.startDownloadButton.isEnabled());
			// Running the cancelled task afterwards must write no file and record nothing under
			// "ep_vod".
			background.runAll();
			shadowOf(getMainLooper()).idle();
			assertFalse(saved().exists());
			assertEquals("", prefs("ep_vod").getString("ep_vod", ""));
		}
	}

	@Test
	public void headerIconsOpenSettingsAndLoginOnBothScreens() throws Exception {
		try (ActivityController<VodActivity> controller = movies();
				ActivityController<VodInfoActivity> info = details(controller.get(), 0)) {
			VodActivity movies = controller.get();
			movies.settingsIcon.performClick();
			assertEquals(SettingsActivity.class.getName(), shadowOf(movies).getNextStartedActivity().getComponent().getClassName());
			movies.updateIcon.performClick();
			// The update icon shows a toast and then opens LoginActivity to reload the content.
			assertEquals("User content is updated .", ShadowToast.getTextOfLatestToast());
			assertEquals(LoginActivity.class.getName(), shadowOf(movies).getNextStartedActivity().getComponent().getClassName());

			VodInfoActivity movie = info.get();
			movie.settingsButton.performClick();
			assertEquals(SettingsActivity.class.getName(), shadowOf(movie).getNextStartedActivity().getComponent().getClassName());
			movie.loginIcon.performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(movie).getNextStartedActivity().getComponent().getClassName());
			// The details screen has its own update view, R.id.imageview5, with slightly different
			// toast wording.
			movie.findViewById(R.id.imageview5).performClick();
			assertEquals("User content has been updated.", ShadowToast.getTextOfLatestToast());
			assertEquals(LoginActivity.class.getName(), shadowOf(movie).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void remoteSwitchClosesTheMovieScreen() throws Exception {
		// Reads the static "data" object of StandInServers through reflection and sets its config
		// to disabled for this test only.
		Field data = standin.StandInServers.class.getDeclaredField("data");
		data.setAccessible(true);
		JsonObject config = ((JsonObject) data.get(null)).getAsJsonObject("config");
		config.addProperty("enabled", "0");
		try (ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
				new Intent(app, VodActivity.class).putExtra("username", "demo")).setup()) {
			// With config enabled "0", the movie screen finishes itself after its config request
			// is answered.
			waitFor(() -> controller.get().isFinishing());
		} finally {
			// The static data outlives this test, so the flag is restored even when the wait times
			// out.
			config.addProperty("enabled", "1");
		}
	}
}
