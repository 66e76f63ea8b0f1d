/*
 * Opens the login screen from the main menu by retargeting the activity's shared loginIntent,
 * which keeps any extras it already holds.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.MainMenuActivity;

public  class MainMenuLoginOpener implements View.OnClickListener {
	public final MainMenuActivity activity;

	public MainMenuLoginOpener(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loginIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
		activity.startActivity(activity.loginIntent);
	}
}
