/*
 * Shows a fixed message, then starts the login screen with activity.i set to it. No stored login
 * data is changed in this handler.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.SettingsActivity;

public  class SettingsLogoutHandler implements View.OnClickListener {
	public final SettingsActivity activity;

	public SettingsLogoutHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppUtils.showMessage(activity.getApplicationContext(), "User content is updated .");
		activity.i.setClass(activity.getApplicationContext(), LoginActivity.class);
		activity.startActivity(activity.i);
	}
}
