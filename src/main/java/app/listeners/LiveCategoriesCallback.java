package app.listeners;

import c.e.c.d0.a_2;
import c.e.c.e_2;

import com.s9h.stariptv9.LiveActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveCategoriesCallback implements HttpLoader.LoginResponseListener {
    public final LiveActivity activity;

    public LiveCategoriesCallback(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onLoginError(String url, String errorMessage) {

    }

    @Override
    public void onLoginResult(String url, String result) {
        HashMap hashMap = new HashMap();
        hashMap.put("category_name", "All");
        this.activity.categories.add(hashMap);
        this.activity.savePrefs.edit().putString("cat", result).commit();
        this.activity.categories = new e_2().a(result, new a_2<ArrayList<HashMap<String, Object>>>() {
        }.b);
        this.activity.selectedIndex = this.activity.categories.size() - 1;
        this.activity.channelCount = this.activity.categories.size();
        for (int i = 0; i < (int) this.activity.channelCount; i++) {
            // walk backwards and drop categories marked as locked
            if (this.activity.parentalPrefs.getString(this.activity.categories.get((int) this.activity.selectedIndex).get("category_id").toString().concat("_l"), "").equals("locked")) {
                this.activity.categories.remove((int) this.activity.selectedIndex);
            }
            LiveActivity.takeAndDecrement(this.activity);
        }
        this.activity.categoryList.setAdapter(this.activity.new CategoryAdapter(this.activity.categories));
    }
}
