package app.listeners;

import c.e.c.d0.TypeToken;
import c.e.c.Gson;

import com.s9h.stariptv9.ParentalControlActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ParentalControlDataCallback implements HttpLoader.LoginResponseListener {

    public final ParentalControlActivity activity;

    public ParentalControlDataCallback(ParentalControlActivity a) {
        activity = a;
    }

    @Override
    public void onErrorResponse(String str, String str2) {

    }

    @Override
    public void onResponse(String str, String str2) {
        activity.categoryItems = new Gson().fromJson(str2, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.b);
        activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categoryItems));
    }
}
