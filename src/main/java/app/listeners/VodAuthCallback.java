/*
 * Handles an HttpLoader response for the VOD screen by parsing the JSON body into a map stored in
 * itemCache. When its "enabled" field reads "0", the callback calls finishAffinity, closing this
 * activity and those below it in the task that share its affinity. Error responses are ignored.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.VodActivity;

import java.util.HashMap;

public class VodAuthCallback implements HttpLoader.LoadCallback {
   public final VodActivity activity;
   public VodAuthCallback(VodActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onErrorResponse(final String url, final String error) {
   }
   @Override
   public void onResponse(final String url, final String json) {
      activity.itemCache = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>(){}.getType());
      // Only the exact text "0" triggers the exit; any other value leaves the activity running.
      if (activity.itemCache.get("enabled").toString().equals("0")) {
         activity.finishAffinity();
      }
   }

}
