/*
 * Parses the series-info HTTP response. A chain of string replacements first rewrites the raw
 * JSON, which is then parsed into seriesInfo. The seasons and episodes entries of that map are
 * each turned back into text and rewritten again before being parsed into the season list and the
 * episodesBySeason map. The first key in the episodes text chooses which episode list is shown and
 * labels the download button. When no usable season list exists, one is built from that map's
 * keys. Error responses leave the screen unchanged.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.SeriesinfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SeriesinfoCallback implements HttpLoader.LoadCallback {
    public final SeriesinfoActivity activity;

    public SeriesinfoCallback(SeriesinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String httpRequest, String httpResponse) {
        // A failure here only shows a message and the episodes block still runs. If seriesInfo was
        // never parsed, the episodes block then fails and shows the no-episodes text.
        try {
            // Wraps keys and values of the server's response in marker tokens so it survives the map round trip
            activity.seriesInfo = (HashMap<String, Object>) new Gson().fromJson(httpResponse.replaceAll("backdrop_path.*?\\,\"youtube_trailer\":", "backdrop_path\":\"\",\"youtube_trailer\":").replace("backdrop_path\":[\"", "backdrop_path\":\"[").replace("\"],\"duration_secs", "]\",\"duration_secs").replace("\"],\"you", "]xghfjanedoe\",\"you").replace("xghfjanedoe\":[", "\":[").replace("\":\"", "xghfjanedoe\":\"janedoexghf").replace("\",\"", "xghfjanedoe\",\"janedoexghf").replace("{\"", "{\"janedoexghf").replace("\"}", "xghfjanedoe\"}").replace("info\":", "infoxghfjanedoe\":").replace("\\\"", "").replace(",\"", ",\"janedoexghf").replace("\":", "xghfjanedoe\":").replace("janedoexghfjanedoexghf", "janedoexghf").replace("xghfjanedoexghfjanedoe", "xghfjanedoe").replace("xghfjanedoexghfjanedoe", "xghfjanedoe").replace("xghfjanedoe\":[{\"janedoexghfid", "janedoe\":[{\"janedoexghfid").replace("episodesxghfjanedoe\":{\"janedoexghf", "episodesxghfjanedoe\":{\"janedoe").replace("ghfxghfjanedoe\"}],\"janedoexghf", "ghfxghfjanedoe\"}],\"janedoe").concat(""), new TypeToken<HashMap<String, Object>>(){}.getType());

            // The nested value's toString uses Java map syntax such as {a=b}, which is why "="
            // becomes ":" before parsing. When the rebuilt text is exactly "[]", no seasons are
            // parsed and activity.seasons keeps its previous value.
            if (!activity.seriesInfo.get("janedoexghfseasonsxghfjanedoe").toString().replace("janedoe", "\"").replace("=", ":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("-", "_").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("=", ":").replace("}]\"", "}]").replace("\"[{", "[{").concat("").equals("[]")) {
                // This chain is not the one used for the emptiness test. It converts only "\"="
                // and strips the remaining marker fragments before Gson reads the list.
                activity.seasons = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(activity.seriesInfo.get("janedoexghfseasonsxghfjanedoe").toString().replace("janedoe", "\"").replace("\"=", "\":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("xghf", "").replace("}]\"", "}]").replace("\"[{", "[{").concat(""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                activity.seasonsList.setAdapter(activity.new SeasonAdapter(activity.seasons));
            }
        } catch (Exception e) {
            AppUtils.showMessage(activity.getApplicationContext(), "error in seasons");
        }

        try {
            // The same rebuild as above turns the episodes entry back into JSON, which is parsed
            // into a map looked up by season key.
            activity.episodesBySeason = (HashMap<String, Object>) new Gson().fromJson(activity.seriesInfo.get("janedoexghfepisodesxghfjanedoe").toString().replace("janedoe", "\"").replace("\"=", "\":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("", "").replace("}]\"", "}]").replace("\"[{", "[{").concat(""), new TypeToken<HashMap<String, Object>>(){}.getType());

            // The third character of the episodes entry is the first season's number
            if (activity.episodesBySeason.containsKey(activity.seriesInfo.get("janedoexghfepisodesxghfjanedoe").toString().replace("janedoe", "\"").replace("=", ":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("-", "_").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("xghf", "").replace("}]\"", "}]").replace("\"[{", "[{").concat("").substring(2, 3))) {
                // The chosen season's value goes through a text rebuild of its own, and the result
                // is parsed into the episode list that the adapter shows.
                activity.episodes = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(activity.episodesBySeason.get(activity.seriesInfo.get("janedoexghfepisodesxghfjanedoe").toString().replace("janedoe", "\"").replace("=", ":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("-", "_").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("xghf", "").replace("}]\"", "}]").replace("\"[{", "[{").concat("").substring(2, 3)).toString().replace("xghf", "\"").replace("\"=", "\":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("}]\"", "}]").replace("\"[{", "[{").concat(""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                activity.episodesList.setAdapter(activity.new EpisodeAdapter(activity.episodes));

                activity.noEpisodesText.setVisibility(View.GONE);
                // With a first key of "1", for example, the button reads "Season 1".
                activity.downloadButton.setText("Season ".concat(activity.seriesInfo.get("janedoexghfepisodesxghfjanedoe").toString().replace("janedoe", "\"").replace("=", ":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("-", "_").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("xghf", "").replace("}]\"", "}]").replace("\"[{", "[{").concat("").substring(2, 3)));
                // No usable season list: build one from the episode map's keys
                if ((new Gson().toJson(activity.seasons)).length() < 10) {
                    // counter is a field of the activity, and this loop resets it, so keys "1"
                    // through "20" are checked whatever value it had before.
                    activity.counter = 1;
                    // An empty list serialises as "[]" (2 characters) and null as "null" (4), so
                    // both reach this loop. A null list fails at add and ends in the catch.
                    for (int i = 0; i < 20; i++) {
                        if (activity.episodesBySeason.containsKey(String.valueOf((long)(activity.counter)).replace(".0", ""))) {
                            activity.seasonEntry = new HashMap<>();
                            // Example: if the episode map has keys "1" and "3", entries "Season 1"
                            // and "Season 3" are added, and season 2 is skipped.
                            activity.seasonEntry.put("name", "Season ".concat(String.valueOf((long)(activity.counter))));
                            activity.seasonEntry.put("season_number", String.valueOf((long)(activity.counter)));
                            activity.seasonEntry.put("episode_count", "");
                            activity.seasonEntry.put("air_date", "");
                            activity.seasons.add(activity.seasonEntry);
                        }
                        activity.counter++;
                    }
                    activity.seasonsList.setAdapter(activity.new SeasonAdapter(activity.seasons));
                    // The cover view's own click handler runs once the rebuilt season list is in
                    // place.
                    activity.coverView.performClick();
                }
            } else {
                // The parsed first key has no entry in the episode map, so no episodes are shown.
                activity.noEpisodesText.setVisibility(View.VISIBLE);
            }
            activity.infoLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any exception in the episodes block, including a missing seasons or episodes entry,
            // shows the no-episodes text and hides the info layout.
            activity.noEpisodesText.setVisibility(View.VISIBLE);
            activity.infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(String httpRequest, String httpResponse) {

    }
}
