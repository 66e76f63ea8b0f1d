/*
 * Opens RecordsActivity from the main menu by retargeting the activity's loginIntent, so any
 * extras already on that intent go along.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.RecordsActivity;

public class MainMenuRecordsClickListener implements View.OnClickListener {
	public final MainMenuActivity activity;

	public MainMenuRecordsClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loginIntent.setClass(activity.getApplicationContext(), RecordsActivity.class);
		activity.startActivity(activity.loginIntent);
	}
}
