/*
 * Runs MainMenuActivity under Robolectric against the servers StandInServers starts before each
 * test. It checks the login status line and which views it enables, the remote config switches for
 * tiles, notification posting, where each tile leads, billing and focus animations. Every test
 * opens the screen through open() and then polls with waitFor until the asynchronous answers have
 * been delivered on the main looper. Shared preferences and the notification manager keep their
 * state between two openings in one test, which is how the "saved once" and "posted once" checks
 * work.
 */
package com.s9h.stariptv9;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.listeners.ConfigLoadCallback;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	/**
	 * Runs before every test so each request the menu sends while it starts gets an answer.
	 */
	@Before
	public void startServers() {
		StandInServers.start();
	}

	/** Opens the main menu the way the login screen does: panel address and the account's pair. */
	static ActivityController<MainMenuActivity> open(String username, String password) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class)
				.putExtra("server_url", "http://panel.example")
				.putExtra("username", username)
				.putExtra("password", password);
		// setup() drives the activity through create, start and resume, so its requests are
		// already sent when this returns; their results arrive later, which is why callers poll.
		return Robolectric.buildActivity(MainMenuActivity.class, intent).setup();
	}

	/**
	 * Checks the condition first, so a condition that is already true returns without idling.
	 * Otherwise it sleeps 20 ms and drains the main looper, so posted callbacks run, for up to 10
	 * seconds. The last assertion fails with "timed out" if the condition still does not hold.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/**
	 * The nine views that the account status turns on or off, shared by the active and expired
	 * login tests.
	 */
	static View[] gated(MainMenuActivity a) {
		return new View[] {a.accountIcon, a.liveButton, a.vodButton, a.seriesButton, a.epgButton, a.downloadsIcon, a.settingsIcon, a.favoritesIcon, a.logoutIcon};
	}

	@Test
	public void activeAccountUnlocksTheMenuAndIsSavedOnce() throws Exception {
		try (ActivityController<MainMenuActivity> c = open("demo", "demo123")) {
			MainMenuActivity a = c.get();
			waitFor(() -> a.statusText.getText().length() > 0);
			assertEquals("Logged in as demo (active)", a.statusText.getText().toString());
			assertEquals(0xFF00E676, a.statusText.getCurrentTextColor());
			for (View v : gated(a)) assertTrue(v.isEnabled());
			assertEquals("demo123", a.loginIntent.getStringExtra("password"));
			assertEquals("Active", a.loginIntent.getStringExtra("status"));
			// The account's connection limit is stored as the string "2" in infoPrefs.
			assertEquals("2", a.infoPrefs.getString("max_connections", ""));
		}
		// A second opening with the same pair must not append a second entry to the saved account
		// list.
		try (ActivityController<MainMenuActivity> c = open("demo", "demo123")) {
			MainMenuActivity a = c.get();
			waitFor(() -> a.statusText.getText().length() > 0);
			String saved = a.accountsListPrefs.getString("account_list", "");
			assertEquals(saved.indexOf("\"username\":\"demo\""), saved.lastIndexOf("\"username\":\"demo\""));
			assertTrue(saved.contains("\"server_url\":\"http://panel.example\""));
		}
	}

	@Test
	public void expiredAccountLeavesTheMenuLocked() throws Exception {
		try (ActivityController<MainMenuActivity> c = open("olduser", "old123")) {
			MainMenuActivity a = c.get();
			waitFor(() -> a.statusText.getText().length() > 0);
			assertEquals("Logged in as olduser (expired)", a.statusText.getText().toString());
			assertEquals(0xFFD50000, a.statusText.getCurrentTextColor());
			for (View v : gated(a)) assertFalse(v.isEnabled());
			// The default "" comes back only if nothing was stored, so an expired login never
			// reaches the account list.
			assertEquals("", a.accountsListPrefs.getString("account_list", ""));
		}
	}

	@Test
	public void remoteConfigShowsTilesAndCanHideOneOrCloseTheApp() throws Exception {
		try (ActivityController<MainMenuActivity> c = open("demo", "demo123")) {
			MainMenuActivity a = c.get();
			// "epg_v" is the key this test waits for in generalSettings; the config answer's tile
			// flags are stored there.
			waitFor(() -> a.generalSettings.contains("epg_v"));
			assertEquals("1", a.generalSettings.getString("live_v", ""));
			assertEquals(View.VISIBLE, a.liveButton.getVisibility());
			// Calls the callback directly with vod "0". The tile, its label (the second child of
			// the tile's parent) and the focus route must change: live now moves right to
			// R.id.imageview4, past the hidden tile.
			new ConfigLoadCallback(a).onResponse("", "{\"enabled\":\"1\",\"live\":\"1\",\"vod\":\"0\",\"series\":\"1\",\"epg\":\"1\"}");
			assertEquals(View.GONE, a.vodButton.getVisibility());
			TextView word = (TextView) ((ViewGroup) a.vodButton.getParent()).getChildAt(1);
			assertEquals("Movies", word.getText().toString());
			assertFalse(word.isShown());
			assertEquals(R.id.imageview4, a.liveButton.getNextFocusRightId());
			assertEquals("0", a.generalSettings.getString("vod_v", ""));
			assertFalse(a.isFinishing());
			// With enabled "0" the callback must close the activity.
			new ConfigLoadCallback(a).onResponse("", "{\"enabled\":\"0\",\"live\":\"1\",\"vod\":\"1\",\"series\":\"1\",\"epg\":\"1\"}");
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void aConfigAnswerThatIsNotJsonLeavesTheTilesAsTheyAre() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class)
				.putExtra("server_url", "http://panel.example").putExtra("username", "demo").putExtra("password", "demo123");
		// created only: the menu's own config request is not answered yet
		try (ActivityController<MainMenuActivity> c = Robolectric.buildActivity(MainMenuActivity.class, intent).create()) {
			MainMenuActivity a = c.get();
			// A body that is not JSON must change nothing: the tile stays visible and the activity
			// keeps running.
			new ConfigLoadCallback(a).onResponse("", "<html><body>502 Bad Gateway</body></html>");
			assertEquals(View.VISIBLE, a.vodButton.getVisibility());
			assertFalse(a.isFinishing());
		}
	}

	@Test
	public void newNotificationsArePostedOnceAndLightTheBell() throws Exception {
		// Robolectric's shadow of this manager records every notification posted, across both
		// openings.
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		try (ActivityController<MainMenuActivity> c = open("demo", "demo123")) {
			MainMenuActivity a = c.get();
			waitFor(() -> a.generalSettings.contains("notes"));
			List<Notification> posted = shadowOf(manager).getAllNotifications();
			// Three notifications are posted from the servers' data, and the bell icon switches to
			// the live_notifications drawable.
			assertEquals(3, posted.size());
			assertEquals(R.drawable.live_notifications, shadowOf(MainMenuActivity.notificationIcon.getDrawable()).getCreatedFromResId());
			Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
			assertEquals(NotificationsActivity.class.getName(), tap.getComponent().getClassName());
		}
		// Clearing the shadow's list lets the second opening count only new posts; zero means
		// notes already seen are not posted again.
		manager.cancelAll();
		try (ActivityController<MainMenuActivity> c = open("demo", "demo123")) {
			MainMenuActivity a = c.get();
			waitFor(() -> a.notificationHelper != null);
			assertEquals(0, shadowOf(manager).getAllNotifications().size());
		}
	}

	@Test
	public void eachTileOpensItsScreenWithTheAccount() throws Exception {
		try (ActivityController<MainMenuActivity> c = open("demo", "demo123")) {
			MainMenuActivity a = c.get();
			waitFor(() -> a.liveButton.isEnabled());
			// Pairs each clickable view with the activity it must start; loginIcon and logoutIcon
			// both lead to LoginActivity.
			Object[][] tiles = {
					{a.liveButton, LiveActivity.class}, {a.vodButton, VodActivity.class}, {a.seriesButton, SeriesActivity.class},
					{a.epgButton, EpgActivity.class}, {a.settingsIcon, SettingsActivity.class}, {a.downloadsIcon, DownloadsActivity.class},
					{MainMenuActivity.notificationIcon, NotificationsActivity.class}, {a.switchUserIcon, SwitchUserActivity.class},
					{a.accountIcon, AcountInfoActivity.class}, {a.loginIcon, LoginActivity.class}, {a.recordsIcon, RecordsActivity.class},
					{a.logoutIcon, LoginActivity.class}};
			for (Object[] tile : tiles) {
				((View) tile[0]).performClick();
				// getNextStartedActivity removes the intent it returns, so each pass sees only the
				// intent its own click started.
				Intent started = shadowOf(a).getNextStartedActivity();
				assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
				assertEquals("demo", started.getStringExtra("username"));
				assertEquals("demo123", started.getStringExtra("password"));
			}
			assertEquals(a.getString(R.string.content_update), ShadowToast.getTextOfLatestToast());
			// loadingDialog is static and still showing after the clicks; pausing and resuming the
			// activity must dismiss it.
			assertTrue(MainMenuActivity.loadingDialog.isShowing());
			c.pause().resume();
			assertFalse(MainMenuActivity.loadingDialog.isShowing());
		}
	}

	@Test
	public void billingAnswersNotPurchasedSoTheAdsStay() throws Exception {
		try (ActivityController<MainMenuActivity> c = open("demo", "demo123")) {
			MainMenuActivity a = c.get();
			waitFor(() -> a.active);
			// The billing helper reports no owned products, so the ad view and the buy button both
			// stay visible.
			assertTrue(a.billingHelper.listOwnedProducts().isEmpty());
			assertFalse(a.connectionChecker.isConnected());
			assertEquals(View.VISIBLE, a.adView.getVisibility());
			assertEquals(View.VISIBLE, a.buyButton.getVisibility());
		}
	}

	@Test
	public void focusZoomsTheViewItsListenerAnimates() {
		try (ActivityController<MainMenuActivity> c = open("demo", "demo123")) {
			MainMenuActivity a = c.get();
			View[] views = {a.seriesButton, a.vodButton, a.epgButton, a.settingsIcon, a.recordsIcon, a.logoutIcon, a.favoritesIcon,
					a.loginIcon, a.accountIcon, a.switchUserIcon, a.helpIcon, a.buyButton, MainMenuActivity.notificationIcon};
			for (View v : views) {
				// Calls each listener directly with hasFocus true; every view must then have an
				// animation attached.
				v.getOnFocusChangeListener().onFocusChange(v, true);
				assertNotNull(v.getAnimation());
			}
		}
	}
}
