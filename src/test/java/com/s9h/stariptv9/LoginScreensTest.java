/*
 * Robolectric tests of the start and account screens: MainActivity's routing, LoginActivity,
 * SwitchUserActivity and AcountInfoActivity. StandInServers is started before each test.
 * Credentials that are typed in, or stored in the "accounts" and "info" preferences, decide which
 * screen opens next. waitFor polls the main looper and gives up silently after ten seconds; next
 * waits for and consumes the next started intent; logIn types the credentials, clicks and returns
 * the started intent or null. One test reuses LiveTest helpers and edits the servers' channel data
 * to check that updating content fetches the lists again.
 */
package com.s9h.stariptv9;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

	@Before
	public void startServers() {
		StandInServers.start();
	}

	/**
	 * Unlike LiveTest.waitFor, it neither fails on timeout nor idles before the first check;
	 * callers assert afterwards.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
	}

	static Intent next(Activity activity) throws InterruptedException {
		// A one-element array because the lambda can only write through an effectively final
		// reference. getNextStartedActivity removes the intent it returns.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertNotNull("no screen was opened", started[0]);
		return started[0];
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static Intent logIn(LoginActivity login, String user, String password) throws InterruptedException {
		login.usernameField.setText(user);
		login.passwordField.setText(password);
		login.loginButton.performClick();
		// Stops once the button is enabled again (a failed login) or a screen was started. peek
		// leaves the intent in place for the line below, which returns null when nothing started.
		waitFor(() -> login.loginButton.isEnabled() || shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void startWithoutSavedLoginOpensLogin() throws Exception {
		// With no saved login, MainActivity goes to LoginActivity.
		try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
			assertEquals(LoginActivity.class.getName(), next(main.get()).getComponent().getClassName());
		}
	}

	@Test
	public void loginOpensMainMenuAndTheNextStartGoesThereAgain() throws Exception {
		try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
			Intent menu = logIn(c.get(), "demo", "demo123");
			assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
			assertEquals("http://panel.example", menu.getStringExtra("server_url"));
			assertEquals("demo", menu.getStringExtra("username"));
			assertEquals("demo123", menu.getStringExtra("password"));
			assertEquals("Welcome demo", ShadowToast.getTextOfLatestToast());
		}
		// A new MainActivity skips the login screen and passes the same server and credentials, so
		// the first login was saved.
		try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
			Intent menu = next(main.get());
			assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
			assertEquals("http://panel.example", menu.getStringExtra("server_url"));
			assertEquals("demo", menu.getStringExtra("username"));
			assertEquals("demo123", menu.getStringExtra("password"));
		}
	}

	@Test
	public void updateContentThenLoginLoadsTheListsFromThePanelAgain() throws Exception {
		LiveTest.login(LiveTest.PANEL);
		// Reads the private static "data" JSON by reflection and adds a copy of the first channel
		// with a new name and stream_id 109. The finally block removes it, so later tests see five
		// channels again.
		Field data = StandInServers.class.getDeclaredField("data");
		data.setAccessible(true);
		JsonArray channels = ((JsonObject) data.get(null)).getAsJsonArray("live_streams");
		JsonObject added = channels.get(0).getAsJsonObject().deepCopy();
		added.addProperty("name", "Fresh Channel");
		added.addProperty("stream_id", 109);
		try {
			try (ActivityController<LiveActivity> c = LiveTest.open()) {
				assertEquals(5, LiveTest.count(c.get().channelList));
				channels.add(added);
				// After imageview4 and a fresh login, the live screen lists six channels, so the
				// lists were fetched from the panel again.
				c.get().findViewById(R.id.imageview4).performClick();
				assertEquals(LoginActivity.class.getName(), next(c.get()).getComponent().getClassName());
			}
			try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
				assertEquals(MainMenuActivity.class.getName(), logIn(c.get(), "demo", "demo123").getComponent().getClassName());
			}
			try (ActivityController<LiveActivity> c = LiveTest.open()) {
				assertEquals(6, LiveTest.count(c.get().channelList));
			}
		} finally {
			channels.remove(added);
		}
	}

	@Test
	public void wrongPasswordShowsInvalidLoginAndStaysOnLogin() throws Exception {
		try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
			// A rejected login starts nothing, enables the button again and leaves "login" unset
			// in "info".
			assertNull(logIn(c.get(), "demo", "wrong"));
			assertEquals(c.get().getString(R.string.invalid_login), ShadowToast.getTextOfLatestToast());
			assertTrue(c.get().loginButton.isEnabled());
			assertEquals("", prefs("info").getString("login", ""));
		}
	}

	@Test
	public void forcedUpdateBlocksLoginAndTheStatusTextOpensTheUpdateLink() throws Exception {
		// With the release set to 4.4, the login screen shows force_update, keeps login disabled,
		// and its status text opens the store page for this package in the store app.
		ShadowBuild.setVersionRelease("4.4");
		try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
			LoginActivity login = c.get();
			waitFor(() -> login.statusText.getVisibility() == View.VISIBLE);
			assertEquals(login.getString(R.string.force_update), login.statusText.getText().toString());
			assertFalse(login.loginButton.isEnabled());
			login.statusText.performClick();
			Intent update = next(login);
			assertEquals(Intent.ACTION_VIEW, update.getAction());
			assertEquals("market://details?id=com.s9h.stariptv9", update.getDataString());
			assertEquals("com.android.vending", update.getPackage());
		}
	}

	@Test
	public void switchUserListsSavedAccountsOpensTheChosenOneAndAddUserOpensLogin() throws Exception {
		// Two saved accounts, with the username shown in android.R.id.text1. Choosing row 1 opens
		// the menu with that account and also writes it into "info" for later screens.
		prefs("accounts").edit().putString("account_list", "[{\"username\":\"demo\",\"password\":\"demo123\",\"status\":\"Active\",\"server_url\":\"http://panel.example\"},"
				+ "{\"username\":\"olduser\",\"password\":\"old123\",\"status\":\"Expired\",\"server_url\":\"http://panel.example\"}]").commit();
		try (ActivityController<SwitchUserActivity> c = Robolectric.buildActivity(SwitchUserActivity.class).setup()) {
			SwitchUserActivity users = c.get();
			assertEquals(2, users.userListView.getAdapter().getCount());
			View row = users.userListView.getAdapter().getView(1, null, users.userListView);
			assertEquals("olduser", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
			users.userListView.performItemClick(row, 1, 1);
			Intent menu = next(users);
			assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
			assertEquals("olduser", menu.getStringExtra("username"));
			assertEquals("old123", menu.getStringExtra("password"));
			assertEquals("http://panel.example", menu.getStringExtra("server_url"));
			assertEquals("olduser", prefs("info").getString("username", ""));
			users.addUserImage.performClick();
			assertEquals(LoginActivity.class.getName(), next(users).getComponent().getClassName());
		}
	}

	@Test
	public void accountInfoShowsWhatTheMainMenuPasses() throws Exception {
		// exp_date is in Unix seconds and is shown as dd-MM-yyyy; is_trial "1" reads "yes"; each
		// line is a label, " : " and the value.
		Intent intent = new Intent().putExtra("username", "olduser").putExtra("password", "old123").putExtra("max_connections", "1")
				.putExtra("exp_date", "1672574400").putExtra("status", "Expired").putExtra("is_trial", "1");
		try (ActivityController<AcountInfoActivity> c = Robolectric.buildActivity(AcountInfoActivity.class, intent).setup()) {
			AcountInfoActivity info = c.get();
			assertEquals("User : olduser", info.userText.getText().toString());
			assertEquals("Status : Expired", info.statusText.getText().toString());
			assertEquals("Expiry date : 01-01-2023", info.expiryText.getText().toString());
			assertEquals("Trial : yes", info.trialText.getText().toString());
			assertEquals("Max connections : 1", info.connectionsText.getText().toString());
		}
	}

	@Test
	public void focusZoomsTheLoginViewsAndAddUser() throws Exception {
		try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
			LoginActivity login = c.get();
			// Gaining focus starts an animation on each listed login view and on the add-user
			// image; the test checks only that one is set.
			for (View view : new View[] {login.usernameField, login.passwordField, login.loginButton, login.demoButton, login.statusText}) {
				view.getOnFocusChangeListener().onFocusChange(view, true);
				assertNotNull(view.getAnimation());
			}
		}
		try (ActivityController<SwitchUserActivity> c = Robolectric.buildActivity(SwitchUserActivity.class).setup()) {
			View add = c.get().addUserImage;
			add.getOnFocusChangeListener().onFocusChange(add, true);
			assertNotNull(add.getAnimation());
		}
	}
}
