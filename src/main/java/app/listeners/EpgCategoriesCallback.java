package app.listeners;

import c.e.c.Gson;
import c.e.c.d0.TypeToken;

import com.s9h.stariptv9.EpgActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class EpgCategoriesCallback implements NetworkRequest.LoginResponseListener {

  public final EpgActivity activity;

  public EpgCategoriesCallback(EpgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String p1, String p2) {
    HashMap<String, Object> singleEpgMap = new HashMap<>();
    singleEpgMap.put("category_name", "All");
    activity.categories.add(singleEpgMap);
    activity.categories = (new Gson()).fromJson(p2, new TypeToken<ArrayList<HashMap<String, Object>>>() {
    }.type);
    activity.saveSettings.edit().putString("cat_epg", p2).commit();
    activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categories));
  }

  @Override
  public void onErrorResponse(String p1, String p2) {
  }
}
