/*
 * Fills the notifications list from a server reply by parsing the body as a JSON array of
 * string-keyed maps and binding it to a new adapter.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.NotificationsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public  class NotificationsResponseHandler implements HttpLoader.LoadCallback {
	public final NotificationsActivity activity;

	public NotificationsResponseHandler(NotificationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String loaderTag, String responseBody) {
		// A body that is not a JSON array makes Gson throw out of this callback.
		activity.notifications = new Gson().fromJson(responseBody, new TypeToken<ArrayList<HashMap<String, Object>>>() {
		}.getType());
		activity.listView.setAdapter(activity.new NotificationsAdapter(activity.notifications));
	}

	/**
	 * Errors are ignored, so the list keeps whatever it showed before.
	 */
	@Override
	public void onErrorResponse(String loaderTag, String responseBody) {
	}
}
