package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.SeriesinfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the episodes of the tapped season, or a no-episodes message when none are stored for it.
 */
public class SeriesinfoSeasonClickListener implements AdapterView.OnItemClickListener {

    public final SeriesinfoActivity activity;

    public SeriesinfoSeasonClickListener(SeriesinfoActivity ref) {
        activity = ref;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Season keys drop ".0" because Gson reads numbers as doubles: 2.0 becomes "2".
        if (activity.episodesBySeason.containsKey(activity.seasons.get((int) position).get("season_number").toString().replace(".0", ""))) {
            // turn the stored season text back into JSON before parsing
            activity.episodes = new Gson().<ArrayList<HashMap<String, Object>>>fromJson(activity.episodesBySeason.get(activity.seasons.get((int) position).get("season_number").toString().replace(".0", "")).toString().replace("xghf", "\"").replace("\"=", "\":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("}]\"", "}]").replace("\"[{", "[{").concat(""),
                    new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            // The episode list gets a new adapter over the freshly parsed list on every tap.
            activity.episodesList.setAdapter(activity.new EpisodeAdapter(activity.episodes));
            activity.downloadButton.setText("Season ".concat(activity.seasons.get((int)position).get("season_number").toString().replace(".0", "")));
            activity.noEpisodesText.setVisibility(View.GONE);
            activity.episodesList.setVisibility(View.VISIBLE);
        } else {
            // With no stored episodes the list is hidden, and the button label still follows the
            // tapped season.
            activity.noEpisodesText.setVisibility(View.VISIBLE);
            activity.episodesList.setVisibility(View.GONE);
            activity.downloadButton.setText("Season ".concat(activity.seasons.get((int)position).get("season_number").toString().replace(".0", "")));
        }
    }
}
