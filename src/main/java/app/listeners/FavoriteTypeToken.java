/*
 * Gson type token for a list of string-keyed maps, used to parse favourite lists; it stores the
 * series activity but doesn't use it.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.SeriesActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public final SeriesActivity activity;

    public FavoriteTypeToken(SeriesActivity activity) {
        this.activity = activity;
    }
}
