/*
 * Gson type token: subclassing TypeToken with ArrayList<HashMap<String, Object>> lets getType()
 * return that full generic list type.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.SeriesinfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SeriesinfoDownloadsToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public SeriesinfoDownloadsToken(SeriesinfoActivity.DownloadTask ignored) {
        super();
    }
}
