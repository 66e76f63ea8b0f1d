/*
 * Holds a Gson type for a list of string-keyed maps. It also keeps a reference to the series
 * activity that created it.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.SeriesActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclassing TypeToken with concrete type arguments keeps the full generic type available at
 * runtime, which ArrayList.class alone cannot express.
 */
public class SeriesTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public final SeriesActivity activity;

    public SeriesTypeToken(SeriesActivity activity) {
        this.activity = activity;
    }
}
