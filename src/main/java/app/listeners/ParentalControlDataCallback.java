package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.ParentalControlActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ParentalControlDataCallback implements HttpLoader.LoadCallback {

    public final ParentalControlActivity activity;

    public ParentalControlDataCallback(ParentalControlActivity a) {
        activity = a;
    }

    /**
     * Errors are ignored, leaving the current list and adapter unchanged.
     */
    @Override
    public void onErrorResponse(String tag, String message) {

    }

    @Override
    public void onResponse(String tag, String response) {
        // Parses the JSON response into a list of string-keyed maps, replacing the activity's
        // previous category items, then attaches a fresh CategoryAdapter built on that list.
        activity.categoryItems = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categoryItems));
    }
}
