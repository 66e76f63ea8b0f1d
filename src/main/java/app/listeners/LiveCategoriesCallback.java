/*
 * Handles the live category list. It caches the raw JSON under "cat", parses it into the
 * activity's categories and removes each category that parentalPrefs marks as locked. The
 * remaining categories go to a new CategoryAdapter. Errors are ignored.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.LiveActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveCategoriesCallback implements HttpLoader.LoadCallback {
    public final LiveActivity activity;

    public LiveCategoriesCallback(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onErrorResponse(String url, String errorMessage) {

    }

    @Override
    public void onResponse(String url, String result) {
        HashMap hashMap = new HashMap();
        hashMap.put("category_name", "All");
        this.activity.categories.add(hashMap);
        this.activity.savePrefs.edit().putString("cat", result).commit();
        this.activity.categories = new Gson().fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // walkIndex starts at the last element and takeAndDecrement lowers it after each pass, so
        // a removal never moves an item still to be checked.
        this.activity.walkIndex = this.activity.categories.size() - 1;
        this.activity.channelCount = this.activity.categories.size();
        for (int i = 0; i < (int) this.activity.channelCount; i++) {
            // walk backwards and drop categories marked as locked
            if (this.activity.parentalPrefs.getString(this.activity.categories.get((int) this.activity.walkIndex).get("category_id").toString().concat("_l"), "").equals("locked")) {
                this.activity.categories.remove((int) this.activity.walkIndex);
            }
            LiveActivity.takeAndDecrement(this.activity);
        }
        this.activity.categoryList.setAdapter(this.activity.new CategoryAdapter(this.activity.categories));
    }
}
