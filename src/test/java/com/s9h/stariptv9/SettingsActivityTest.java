/*
 * Starts the settings screen and checks that its clock text shows the time held by the screen's
 * Calendar.
 */
package com.s9h.stariptv9;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void startsWithItsLayoutAndShowsTheClock() {
		try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
			SettingsActivity activity = controller.get();
			// Formatting activity.c itself keeps a minute change between setup and this line from
			// breaking the match; the pattern is a 12-hour time with AM/PM, a line break, then
			// weekday and day-month.
			String expected = new SimpleDateFormat("hh:mm a\nE dd-MM").format(activity.c.getTime());
			assertEquals(expected, activity.textview15.getText().toString());
		}
	}
}
