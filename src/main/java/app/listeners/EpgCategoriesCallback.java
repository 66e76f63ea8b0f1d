/*
 * Fills EpgActivity's category list from a JSON array response. The response is parsed into
 * category maps, passed through dropLocked, given a leading "All" entry, cached raw under
 * "cat_epg", and bound to a new CategoryAdapter.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.EpgActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class EpgCategoriesCallback implements HttpLoader.LoadCallback {

  public final EpgActivity activity;

  public EpgCategoriesCallback(EpgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String url, String result) {
    HashMap<String, Object> singleEpgMap = new HashMap<>();
    singleEpgMap.put("category_name", "All");
    activity.categories.add(singleEpgMap);
    activity.categories = (new Gson()).fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {
    }.getType());
    activity.dropLocked(activity.categories);
    // Inserted after dropLocked, so the "All" entry always sits at index 0 and is never passed to
    // dropLocked.
    activity.categories.add(0, singleEpgMap);
    // commit() writes synchronously. The raw response string is stored, not the list after
    // dropLocked.
    activity.saveSettings.edit().putString("cat_epg", result).commit();
    activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categories));
  }

  @Override
  public void onErrorResponse(String url, String errorMessage) {
  }
}
