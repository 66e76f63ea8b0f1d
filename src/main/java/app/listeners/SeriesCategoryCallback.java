/*
 * Receives the series category list as JSON and caches the raw text under "s_cat" in cachePrefs.
 * It removes categories whose parental setting reads "locked" and binds the rest to categoryList.
 * Error replies are ignored, leaving the list as it was.
 */
package app.listeners;

import app.util.IntentExtras;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.SeriesActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SeriesCategoryCallback implements HttpLoader.LoadCallback {

    public final SeriesActivity activity;

    public SeriesCategoryCallback(SeriesActivity a) {
        activity = a;
    }

    @Override
    public void onErrorResponse(String key, String s) {
        //NOOP
    }

    @Override
    public void onResponse(String tag, String response) {
        activity.categoryItems = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // commit writes synchronously, so the cache is stored before the list is filtered.
        activity.cachePrefs.edit().putString("s_cat", response).commit();
        activity.currentIndex = (double) (activity.categoryItems.size() - 1);
        activity.itemCount = (double) activity.categoryItems.size();
        // walk the list from the end, dropping categories marked as locked
        for (int i = 0; ((double) i) < activity.itemCount; i++) {
            // Walking from the last index keeps the positions still to be visited stable when one
            // is removed; with 3 categories it checks 2, 1, 0.
            if (IntentExtras.getPrefForKey(activity.categoryItems.get((int) activity.currentIndex), "category_id", "_s", activity.parentalPrefs, "").equals("locked")) {
                activity.categoryItems.remove((int) activity.currentIndex);
            }
            SeriesActivity.decrementIndex(activity);
        }
        activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categoryItems));
    }
}
