/*
 * Handles the VOD category list response. It parses the JSON array into the activity's categories,
 * caches the raw body under "v_cat", and removes every category whose parental entry
 * "<category_id>_v" reads "locked". The remaining list goes to a new CategoryAdapter on
 * categoryList. An error response leaves the list as it was.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.VodActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VodCategoriesLoadListener implements HttpLoader.LoadCallback {
    public final VodActivity activity;

    public VodCategoriesLoadListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String tag, String response) {
        activity.categories = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The raw body is cached before filtering, so the cached copy still holds locked
        // categories. commit() writes synchronously.
        activity.savePrefsCache.edit().putString("v_cat", response).commit();
        // Walk the list backwards, dropping categories marked as locked
        activity.currentIndex = activity.categories.size() - 1;
        // initialSize fixes the pass count before any removal, so each original position is
        // checked once. For example, with 3 categories and index 1 locked, indexes 2, 1 and 0 are
        // tested and 2 remain.
        activity.initialSize = activity.categories.size();
        for(int index = 0; index < activity.initialSize; index++) {
            if (activity.parentalPrefs.getString(activity.categories.get((int) activity.currentIndex).get("category_id").toString().concat("_v"), "").equals("locked")) {
                // The cast to int selects remove(int index) rather than remove(Object).
                activity.categories.remove((int)activity.currentIndex);
            }
            VodActivity.getAndDecrementIndex(activity);
        }
        activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categories));
    }

    @Override
    public void onErrorResponse(String tag, String message) {
    }
}
