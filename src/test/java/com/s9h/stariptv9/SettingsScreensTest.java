/*
 * Exercises Settings and the screens it opens: parental control, players, languages, the speed
 * test and the update and rate links. setUp starts StandInServers and stores the server address
 * and credentials in the "info" preferences before each test. A screen that a Settings row starts
 * is obtained by clicking the row and then built from the recorded intent. Results are read back
 * from the shared preference keys other screens use, and from toasts and the latest AlertDialog.
 * tearDown restores the default Locale, which the language test changes.
 */
package com.s9h.stariptv9;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Settings and the screens it opens, run against the panel, config and speed-test stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
	Application app;
	/**
	 * Captured when the test instance is created, before any test runs, so tearDown can restore
	 * it.
	 */
	Locale locale = Locale.getDefault();

	@Before
	public void setUp() {
		standin.StandInServers.start();
		app = RuntimeEnvironment.getApplication();
		prefs("info").edit().putString("server_url", "http://panel.example").putString("username", "demo").putString("password", "demo123").commit();
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(null); // the screens install one that exits the JVM
		Locale.setDefault(locale);
	}

	SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, 0);
	}

	/**
	 * Polls every 20 ms for up to 10 s, idling the main looper before each check so that work
	 * posted from background threads is applied.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
		}
	}

	/** Clicks a Settings row and returns the screen it started. */
	static Intent open(SettingsActivity settings, View row) {
		// Idling after the click runs anything the click posted before the started intent is read.
		// A click that starts nothing yields null.
		row.performClick();
		shadowOf(getMainLooper()).idle();
		return shadowOf(settings).getNextStartedActivity();
	}

	static void click(AlertDialog dialog, int button) {
		// Idling runs the button's handler and anything it posts before the caller checks
		// preferences or intents.
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** Types a password into the parental login dialog of Settings and confirms it. */
	static Intent parentalLogin(SettingsActivity settings, String password) {
		settings.linear20.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).setText(password);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// Null when the password is refused, as wrongParentalPasswordIsRefused relies on.
		return shadowOf(settings).getNextStartedActivity();
	}

	static void clickItem(ListView list, int position) {
		// The shadow's performItemClick calls the item listener for that position, and idling lets
		// its effects land.
		shadowOf(list).performItemClick(position);
		shadowOf(getMainLooper()).idle();
	}

	static String row(ListView list, int position) {
		// Builds the row view from the adapter and reads its textview1 text, the label shown for
		// that row.
		TextView row = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textview1);
		return row.getText().toString();
	}

	static int colour(View tab) {
		// Only works while the tab's background is a ColorDrawable.
		return ((ColorDrawable) tab.getBackground()).getColor();
	}

	@Test
	public void parentalControlLocksCategoriesUnderTheKeysTheContentScreensRead() throws Exception {
		try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			// With no password saved yet, "0000" is accepted and then stored, while "1234" is
			// refused in the next test.
			Intent started = parentalLogin(settings.get(), "0000");
			assertEquals(ParentalControlActivity.class.getName(), started.getComponent().getClassName());
			assertEquals("0000", prefs("parental_c").getString("password", ""));
			try (ActivityController<ParentalControlActivity> controller = Robolectric.buildActivity(ParentalControlActivity.class, started).setup()) {
				ParentalControlActivity parental = controller.get();
				ListView list = parental.categoryList;
				// the Live tab is selected on opening; its categories come from the panel
				waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
				assertEquals("Sports", row(list, 1));
				clickItem(list, 1);
				// Locking Sports on the Live tab writes "2_l", its category id plus the live
				// suffix.
				assertEquals("locked", prefs("parental_c").getString("2_l", ""));
				parental.movieCategoriesTab.performClick();
				// Switching tabs reloads the list; lockSuffix changing to "_v" shows the movie
				// tab's rows are the ones on screen.
				waitFor(() -> list.getAdapter().getCount() == 2 && "_v".equals(parental.lockSuffix));
				clickItem(list, 0);
				assertEquals("locked", prefs("parental_c").getString("11_v", ""));
				parental.seriesCategoriesTab.performClick();
				// The series tab is ready once Mystery heads the list.
				waitFor(() -> "Mystery".equals(((HashMap<?, ?>) list.getAdapter().getItem(0)).get("category_name")));
				clickItem(list, 1);
				assertEquals("locked", prefs("parental_c").getString("22_s", ""));
				clickItem(list, 1); // a second click unlocks
				// Unlocking removes the key rather than storing another value.
				assertNull(prefs("parental_c").getString("22_s", null));
				// The series tab shows this background colour once it is selected.
				assertEquals(0xFF212121, colour(parental.seriesCategoriesTab));
			}
		}
	}

	@Test
	public void wrongParentalPasswordIsRefused() {
		try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			assertNull(parentalLogin(settings.get(), "1234"));
			assertEquals("Password is incorrect", ShadowToast.getTextOfLatestToast());
		}
	}

	ParentalControlActivity changePassword(ParentalControlActivity parental, String old, String first, String second) {
		// The PIN tab hides the category list and shows the form, which the two assertions check
		// before the fields are filled.
		parental.pinTab.performClick();
		assertEquals(View.VISIBLE, parental.pinForm.getVisibility());
		assertEquals(View.GONE, parental.categoryList.getVisibility());
		parental.oldPinInput.setText(old);
		parental.newPinInput.setText(first);
		parental.confirmPinInput.setText(second);
		parental.changeButton.performClick();
		return parental;
	}

	@Test
	public void parentalPasswordIsChangedWhenTheOldOneMatches() {
		prefs("parental_c").edit().putString("password", "0000").commit();
		try (ActivityController<ParentalControlActivity> controller = Robolectric.buildActivity(ParentalControlActivity.class).setup()) {
			// A wrong old password is refused first, on the same screen instance as the attempt
			// that succeeds.
			changePassword(controller.get(), "9999", "4321", "4321");
			assertEquals("old password isn't correct !", ShadowToast.getTextOfLatestToast());
			changePassword(controller.get(), "0000", "4321", "4321");
			assertEquals("password has been changed successfully", ShadowToast.getTextOfLatestToast());
			assertEquals("4321", prefs("parental_c").getString("password", ""));
		}
	}

	@Test
	public void parentalPasswordChangeWithTwoDifferentEntriesIsRefused() {
		prefs("parental_c").edit().putString("password", "0000").commit();
		try (ActivityController<ParentalControlActivity> controller = Robolectric.buildActivity(ParentalControlActivity.class).setup()) {
			changePassword(controller.get(), "0000", "4321", "4322");
			// Mismatched new entries leave the saved password as it was.
			assertEquals("two password aren't match !", ShadowToast.getTextOfLatestToast());
			assertEquals("0000", prefs("parental_c").getString("password", ""));
		}
	}

	@Test
	public void streamFormatChoiceIsSavedForLiveTv() {
		try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			settings.get().linear21.performClick();
			// The positive button saves ".ts"; the next dialog then reports the current choice,
			// and the negative button saves ".m3u8".
			click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
			assertEquals(".ts", prefs("general_settings").getString("stream_format", ""));
			settings.get().linear21.performClick();
			assertEquals("(.ts) is selected", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
			assertEquals(".m3u8", prefs("general_settings").getString("stream_format", ""));
		}
	}

	@Test
	public void playersAreChosenPerContentTypeUnderTheKeysThePlayersRead() throws Exception {
		ComponentName external = new ComponentName("org.example.videoplayer", "org.example.videoplayer.Play");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("http");
		filter.addDataType("video/*");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(external);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(external, filter);
		try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			Intent started = open(settings.get(), settings.get().linear22);
			try (ActivityController<PlayersActivity> controller = Robolectric.buildActivity(PlayersActivity.class, started).setup()) {
				PlayersActivity players = controller.get();
				ListView list = players.playerList;
				assertEquals(2, list.getAdapter().getCount());
				assertEquals("Native player " + app.getString(R.string.active), row(list, 0));
				clickItem(list, 1);
				// Each tab saves the chosen package under its own key: "player_l" live, "player_s"
				// series, "player_v" VOD and "player_r" record.
				assertEquals("org.example.videoplayer", prefs("player_type").getString("player_l", ""));
				assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" is now the deafult player for live"));
				players.seriesTab.performClick();
				assertEquals(0xFF212121, colour(players.seriesTab));
				clickItem(list, 1);
				assertEquals("org.example.videoplayer", prefs("player_type").getString("player_s", ""));
				players.vodTab.performClick();
				assertEquals(0xFF212121, colour(players.vodTab));
				clickItem(list, 1);
				assertEquals("org.example.videoplayer", prefs("player_type").getString("player_v", ""));
				players.recordTab.performClick();
				// Row 0 on the record tab saves "nativeplayer" rather than a package name.
				clickItem(list, 0);
				assertEquals("nativeplayer", prefs("player_type").getString("player_r", ""));
			}
		}
	}

	@Test
	public void choosingALanguageSetsTheLocaleAndReopensTheMainMenuInItAlsoAtTheNextStart() throws Exception {
		try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			Intent started = open(settings.get(), settings.get().linear23);
			try (ActivityController<LanguagesActivity> controller = Robolectric.buildActivity(LanguagesActivity.class, started).setup()) {
				LanguagesActivity languages = controller.get();
				// Row 1 is French: the choice is saved under "lang", applied to the screen's
				// configuration and marked active in its row.
				clickItem(languages.languageList, 1);
				assertEquals("fr", prefs("general_settings").getString("lang", ""));
				assertEquals("fr", languages.getResources().getConfiguration().getLocales().get(0).getLanguage());
				assertEquals("Français " + app.getString(R.string.active), row(languages.languageList, 1));
				// The main menu is started again with the saved server and credentials plus "back"
				// set to "true".
				Intent menu = shadowOf(languages).getNextStartedActivity();
				assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
				assertEquals("http://panel.example", menu.getStringExtra("server_url"));
				assertEquals("demo", menu.getStringExtra("username"));
				assertEquals("demo123", menu.getStringExtra("password"));
				assertEquals("true", menu.getStringExtra("back"));
				try (ActivityController<MainMenuActivity> reopened = Robolectric.buildActivity(MainMenuActivity.class, menu).setup()) {
					// The menu's VOD label is the second child of vodButton's parent, and it shows
					// the French string.
					assertEquals("Films", ((TextView) ((ViewGroup) reopened.get().vodButton.getParent()).getChildAt(1)).getText().toString());
				}
			}
		}
		// a new start: the process begins in the device's language, and the app applies the saved one
		Locale.setDefault(Locale.ENGLISH);
		// setQualifiers resets the resources to English, so "Films" below can only come from the
		// saved language being applied.
		RuntimeEnvironment.setQualifiers("en");
		// With "login" set to "true", MainActivity goes on to the main menu, whose intent
		// LoginScreensTest.next returns.
		prefs("info").edit().putString("login", "true").commit();
		try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
			Intent menu = LoginScreensTest.next(main.get());
			try (ActivityController<MainMenuActivity> reopened = Robolectric.buildActivity(MainMenuActivity.class, menu).setup()) {
				assertEquals("Films", ((TextView) ((ViewGroup) reopened.get().vodButton.getParent()).getChildAt(1)).getText().toString());
			}
		}
	}

	@Test
	public void speedTestDownloadsTheFileShowsTheSpeedAndCancels() throws Exception {
		// The download is written to external storage and then deleted, which the check on
		// filePath below confirms.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			Intent started = open(settings.get(), settings.get().linear42);
			try (ActivityController<SpeedTestActivity> controller = Robolectric.buildActivity(SpeedTestActivity.class, started).setup()) {
				SpeedTestActivity test = controller.get();
				assertEquals(View.GONE, test.cancelButton.getVisibility());
				test.startButton.performClick();
				assertEquals(View.VISIBLE, test.cancelButton.getVisibility());
				// The test ends when progress reaches 100 and the start button is shown again.
				waitFor(() -> test.progressBar.getProgress() == 100 && test.startButton.getVisibility() == View.VISIBLE);
				assertTrue(test.speedView.getText().toString(), test.speedView.getText().toString().endsWith(" Mbps"));
				assertTrue(test.pingView.getText().toString().startsWith("Ping : "));
				assertEquals("Start Speed Test", test.startButton.getText().toString());
				File file = new File(test.filePath);
				assertTrue(!file.exists());
				test.startButton.performClick();
				// Cancelling straight after starting must restore both buttons at once.
				test.cancelButton.performClick();
				assertEquals(View.VISIBLE, test.startButton.getVisibility());
				assertEquals(View.GONE, test.cancelButton.getVisibility());
				assertEquals("Start Speed Test", test.startButton.getText().toString());
				Thread.sleep(20);
				shadowOf(getMainLooper()).idle();
				// The ping count is sampled, then read again 100 ms later; an unchanged value
				// shows the counting stopped.
				double ping = test.pingMillis;
				Thread.sleep(100);
				shadowOf(getMainLooper()).idle();
				assertEquals(ping, test.pingMillis, 0); // the 1 ms ping count stopped with the test
				// speedTimer is cancelled before the screen closes so no scheduled work outlives
				// the test.
				test.speedTimer.cancel();
			}
		}
	}

	@Test
	public void aSpeedTestFileThatArrivesWithinTheFirstSampleShowsItsSpeed() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService()); // the download is held; its progress is given below
		try (ActivityController<SpeedTestActivity> controller = Robolectric.buildActivity(SpeedTestActivity.class).setup()) {
			SpeedTestActivity test = controller.get();
			test.startButton.performClick();
			// DownloadTask is an inner class, so it is created on this activity; onProgressUpdate
			// is called directly with the final value.
			test.new DownloadTask(null).onProgressUpdate(100); // the whole 10 MB file within the first 250 ms sample
			// A single progress report of 100 is enough to end the test.
			waitFor(() -> test.startButton.getVisibility() == View.VISIBLE);
			String shown = test.speedView.getText().toString();
			assertTrue(shown, shown.startsWith("320.0") && shown.endsWith(" Mbps")); // 10 MB in 0.25 s is 320 megabits a second
			test.speedTimer.cancel();
		}
	}

	@Test
	public void updateAndRateOpenTheLinksFromTheConfigService() throws Exception {
		try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			SettingsActivity activity = settings.get();
			// The config answer arrives asynchronously and fills map, which the rate and update
			// rows read.
			waitFor(() -> !activity.map.isEmpty());
			activity.apiCallback.onResponse("", "<html><body>502 Bad Gateway</body></html>"); // an answer that is no config changes nothing
			Intent rate = open(activity, activity.linear41);
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			// Rate opens rate_url with ACTION_VIEW, restricted to the store package.
			assertEquals(activity.map.get("rate_url"), rate.getDataString());
			assertEquals("com.android.vending", rate.getPackage());
			activity.linear40.performClick();
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("You have the latest version"));
			// the config stand-in always answers that this is the latest version; a newer one is announced like this
			activity.apiCallback.onResponse("", "{\"latest_version\":\"false\",\"update_url\":\"market://details?id=new.version\",\"rate_url\":\"\"}");
			activity.linear40.performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(dialog).getTitle().toString().startsWith("There is a new version"));
			// The positive button opens update_url.
			click(dialog, AlertDialog.BUTTON_POSITIVE);
			assertEquals("market://details?id=new.version", shadowOf(activity).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void loginUpdateContentAndCloseFromSettings() {
		try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			SettingsActivity activity = settings.get();
			assertEquals(LoginActivity.class.getName(), open(activity, activity.imageview9).getComponent().getClassName());
			assertEquals(LoginActivity.class.getName(), open(activity, activity.linear39).getComponent().getClassName());
			// Three controls open login, and the third also shows this toast.
			assertEquals(LoginActivity.class.getName(), open(activity, activity.imageview17).getComponent().getClassName());
			assertEquals("User content is updated .", ShadowToast.getTextOfLatestToast());
			// imageview16 closes the screen.
			activity.imageview16.performClick();
			assertTrue(activity.isFinishing());
		}
	}
}
