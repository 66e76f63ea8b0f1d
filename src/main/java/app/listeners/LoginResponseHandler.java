/*
 * Handles the login server's reply. A body that looks like a user_info object counts as success:
 * it stores the login flag and credentials, clears cached lists and opens the main menu. Any other
 * body, or a request error, shows a message and re-enables the login button.
 */
package app.listeners;

import app.util.AppUtils;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public  class LoginResponseHandler implements HttpLoader.LoadCallback {
	public final LoginActivity activity;

	public LoginResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String loaderTag, String responseBody) {
		// Success is decided by a substring match on the start of the user_info object, not by
		// parsing, so any other body counts as a rejected login.
		if (responseBody.contains("{\"user_info\":{\"username\":\"")) {
			AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.login_success).concat(" ").concat(activity.usernameField.getText().toString()));
			activity.infoPrefs.edit().putString("login", "true").commit();
			AppUtils.dropCachedLists(activity);
			// The stored credentials come from the login intent's extras, not from the text
			// fields, and are written only after the cached lists have been dropped.
			activity.infoPrefs.edit().putString("server_url", activity.loginIntent.getStringExtra("server_url")).putString("username", activity.loginIntent.getStringExtra("username")).putString("password", activity.loginIntent.getStringExtra("password")).commit();
			activity.loginIntent.setClass(activity.getApplicationContext(), MainMenuActivity.class);
			activity.startActivity(activity.loginIntent);
		} else {
			AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.invalid_login));
			activity.loginButton.setEnabled(true);
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onErrorResponse(String loaderTag, String responseBody) {
		// On a request error the dialog is dismissed and the button is re-enabled, so the user can
		// try again.
		activity.progressDialog.dismiss();
		AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.invalid_server));
		activity.loginButton.setEnabled(true);
	}
}
