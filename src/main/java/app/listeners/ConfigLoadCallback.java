/*
 * Applies a remote JSON config to the main menu. The response body is parsed into
 * activity.loginParams, and an "enabled" value of "0" finishes the whole task. Each of "live",
 * "vod", "series" and "epg" then either hides that tile and its parent and stores "0" under the
 * matching *_v key in generalSettings, or stores "1". Hiding the vod or series tile also re-links
 * D-pad focus between its neighbours.
 */
package app.listeners;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

import java.util.HashMap;

public class ConfigLoadCallback implements HttpLoader.LoadCallback {

  public final MainMenuActivity activity;

  public ConfigLoadCallback(MainMenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String p1, String p2) {
    try {
      activity.loginParams = (new Gson()).fromJson(p2, new TypeToken<HashMap<String, Object>>() {
      }.getType());
    } catch (Exception e) {
      return; // no config in the answer: the tiles stay as they are
    }
    // A null parse result stops here, before any key lookup would throw on the missing map.
    if (activity.loginParams == null) return;

    // Only the exact text "0" counts as off, and any other value keeps the tile. finishAffinity
    // does not return from this method, so the tile settings below are still applied and stored.
    if (activity.loginParams.get("enabled").toString().equals("0")) {
      activity.finishAffinity();
    }


    if (activity.loginParams.get("live").toString().equals("0")) {
      activity.liveButton.setVisibility(View.GONE);
      ((View) activity.liveButton.getParent()).setVisibility(View.GONE); // the tile's word goes with it
      // The *_v values are written on every response, so the stored value always matches the last
      // config that parsed.
      activity.generalSettings.edit().putString("live_v", "0").apply();
    } else {
      activity.generalSettings.edit().putString("live_v", "1").apply();
    }

    if (activity.loginParams.get("vod").toString().equals("0")) {
      activity.vodButton.setVisibility(View.GONE);
      ((View) activity.vodButton.getParent()).setVisibility(View.GONE); // the tile's word goes with it
      // With the vod tile gone, liveButton's right focus is pointed at imageview4 and
      // seriesButton's left focus at imageview2, so D-pad moves do not target the hidden tile.
      activity.liveButton.setNextFocusRightId(R.id.imageview4);
      activity.seriesButton.setNextFocusLeftId(R.id.imageview2);
      activity.generalSettings.edit().putString("vod_v", "0").apply();
    } else {
      activity.generalSettings.edit().putString("vod_v", "1").apply();
    }
    if (activity.loginParams.get("series").toString().equals("0")) {
      activity.seriesButton.setVisibility(View.GONE);
      ((View) activity.seriesButton.getParent()).setVisibility(View.GONE); // the tile's word goes with it
      // Same re-linking for a hidden series tile: vodButton's right focus goes to imageview5 and
      // epgButton's left focus goes to imageview3.
      activity.vodButton.setNextFocusRightId(R.id.imageview5);
      activity.epgButton.setNextFocusLeftId(R.id.imageview3);
      activity.generalSettings.edit().putString("series_v", "0").apply();
    } else {
      activity.generalSettings.edit().putString("series_v", "1").apply();
    }
    if (activity.loginParams.get("epg").toString().equals("0")) {
      activity.epgButton.setVisibility(View.GONE);
      ((View) activity.epgButton.getParent()).setVisibility(View.GONE); // the tile's word goes with it
      activity.generalSettings.edit().putString("epg_v", "0").apply();
    } else {
      activity.generalSettings.edit().putString("epg_v", "1").apply();
    }
  }

  /**
   * Failed loads are ignored, so the tiles keep their current visibility and the *_v prefs keep
   * their earlier values.
   */
  @Override
  public void onErrorResponse(String p1, String p2) {
  }
}
