/*
 * Receives the HttpLoader result for the main menu. A successful response goes to a new
 * NotificationHelper to be shown as notifications, and a failure shows a fixed message.
 */
package app.listeners;

import app.util.AppUtils;

import com.s9h.stariptv9.MainMenuActivity;

public class MainMenuCallback implements HttpLoader.LoadCallback {

    public final MainMenuActivity activity;

    public MainMenuCallback(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String _tag, String _response) {
        try {
            // Any error while building or showing the notifications is swallowed, so a bad
            // response shows nothing.
            activity.notificationHelper = new NotificationHelper(activity.getApplicationContext());
            activity.notificationHelper.showNotifications(_response);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onErrorResponse(String _result, String _message) {
        AppUtils.showMessage(activity.getApplicationContext(), "STAR IPTV \ud83d\ude0d");
    }
}
