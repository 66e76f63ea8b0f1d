/*
 * Gson TypeToken subclass for ArrayList<HashMap<String, Object>>. Subclassing captures the generic
 * type, and the stored activity plays no part in it.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.SeriesActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SeriesListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {

  public final SeriesActivity activity;

  public SeriesListTypeToken(SeriesActivity activity) {
    this.activity = activity;
  }

}
