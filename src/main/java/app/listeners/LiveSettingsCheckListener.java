/*
 * Handles a JSON settings response on the live screen by parsing it into the activity's epgMap.
 * When its "enabled" value reads "0", it closes this activity and those below it in the task
 * through finishAffinity. An error response leaves everything running.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.LiveActivity;

import java.util.HashMap;

public class LiveSettingsCheckListener implements HttpLoader.LoadCallback {
    public final LiveActivity activity;

    public LiveSettingsCheckListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String await, String response) {
        activity.epgMap = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Gson reads JSON numbers in an Object-typed map as Double, so a numeric 0 becomes "0.0"
        // and does not match. Only the string "0" closes the app.
        if (activity.epgMap.get("enabled").toString().equals("0")) {
            activity.finishAffinity();
        }
    }

    @Override
    public void onErrorResponse(String await, String response) {

    }
}
