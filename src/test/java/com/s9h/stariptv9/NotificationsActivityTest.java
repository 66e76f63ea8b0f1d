/*
 * Opens the notifications screen the way a tap on a system notification does. It then checks that
 * the list holds the three entries served, that a row shows its text, and that clicking the row
 * repeats that text in a dialog.
 */
package com.s9h.stariptv9;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

	@Test
	public void listsTheNotificationsAndShowsOneOnAClick() throws Exception {
		StandInServers.start();
		// Opened with no extras, as a tap on a system notification opens it
		try (ActivityController<NotificationsActivity> c = Robolectric.buildActivity(NotificationsActivity.class).setup()) {
			NotificationsActivity a = c.get();
			// The adapter is only set once the load finishes, so the count is read after polling
			// for it.
			MainMenuActivityTest.waitFor(() -> a.listView.getAdapter() != null);
			assertEquals(3, a.listView.getAdapter().getCount());
			// getView builds the row for position 1 (the second of three) directly, without the
			// list having been laid out.
			View row = a.listView.getAdapter().getView(1, null, a.listView);
			String text = "Maintenance tonight from 02:00 to 03:00; streams may pause.";
			assertEquals(text, ((TextView) row.findViewById(R.id.textview1)).getText().toString());
			// The same position and id go to the item listener, which opens the dialog read next.
			a.listView.performItemClick(row, 1, 1);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(text, shadowOf(dialog).getMessage().toString());
		}
	}
}
