/*
 * Fills the movie-info screen from a server response. onResponse rewrites the raw text and parses
 * it with Gson into movieResponse, then turns its info entry back into JSON text and parses that
 * into movieInfo, swallowing any parse failure. It then shows title and cover from the launching
 * intent. Only when the raw response mentions every detail field does it also set the trailer
 * link, director, cast, genre, date, description, rating and duration. The loading panel is hidden
 * after each response, while the error callback does nothing.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.VodInfoActivity;

import java.util.HashMap;

public class VodInfoCallback implements HttpLoader.LoadCallback {

    public final VodInfoActivity vodInfoActivity;

    public VodInfoCallback(VodInfoActivity vodInfoActivity) {
        this.vodInfoActivity = vodInfoActivity;
    }

    @Override
    public void onResponse(String tag, String response) {
        // Each replace sees the result of the one before it, so reordering or dropping a step
        // changes what later steps match; hyphens are also turned into underscores here.
        try {
            // The response is rewritten with marker tokens so that nested values survive as plain strings
            this.vodInfoActivity.movieResponse = new Gson().fromJson(response.replace("backdrop_path\":[\"", "backdrop_path\":\"[").replace("\"],\"duration_secs", "]\",\"duration_secs").replace("\"],\"you", "]xghfzembrolaxt\",\"you").replace("xghfzembrolaxt\":[", "\":[").replace("\":\"", "xghfzembrolaxt\":\"zembrolaxtxghf").replace("\",\"", "xghfzembrolaxt\",\"zembrolaxtxghf").replace("{\"", "{\"zembrolaxtxghf").replace("\"}", "xghfzembrolaxt\"}").replace("info\":", "infoxghfzembrolaxt\":").replace("\\\"", "").replace("-", "_").replace(",\"", ",\"zembrolaxtxghf").replace("\":", "xghfzembrolaxt\":").replace("zembrolaxtxghfzembrolaxtxghf", "zembrolaxtxghf").replace("xghfzembrolaxtxghfzembrolaxt", "xghfzembrolaxt").replace("xghfzembrolaxtxghfzembrolaxt", "xghfzembrolaxt").replace("xghfzembrolaxt\":[{\"zembrolaxtxghfid", "zembrolaxt\":[{\"zembrolaxtxghfid").replace("episodesxghfzembrolaxt\":{\"zembrolaxtxghf", "episodesxghfzembrolaxt\":{\"zembrolaxt").replace("ghfxghfzembrolaxt\"}],\"zembrolaxtxghf", "ghfxghfzembrolaxt\"}],\"zembrolaxt").concat(""), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Gson's map toString prints entries as key=value, so this chain turns "=" into ":"
            // and re-quotes nested values before the second parse.
            this.vodInfoActivity.movieInfo = new Gson().fromJson(this.vodInfoActivity.movieResponse.get("zembrolaxtxghfinfoxghfzembrolaxt").toString().replace("zembrolaxt", "\"").replace("=", ":").replace("], duration", "]\", duration").replace("path:[", "path:\"[").replace(":{", ":\"{").replace("},", "}\",").replace("-", "_").replace("}\",\"{", "},{").replace("}\"}\"}", "}}}").replace("}\"}", "}}").replace("\"{", "{").replace("}\"", "}").replace("xghf", "").replace("}]\"", "}]").replace("\"[{", "[{").concat(""), new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
        }
        // All six words must appear in the raw text, case-sensitively; if any is missing, only the
        // title and cover are shown.
        if (!response.contains("cast") || !response.contains("director") || !response.contains("genre") || !response.contains("description") || !response.contains("releasedate") || !response.contains("rating")) {
            vodInfoActivity.titleText.setText(this.vodInfoActivity.getIntent().getStringExtra("name"));
            com.bumptech.glide.Glide.with(this.vodInfoActivity.getApplicationContext()).load(Uri.parse(this.vodInfoActivity.getIntent().getStringExtra("vod_cover"))).into(this.vodInfoActivity.coverImage);
        } else {
            try {
                // A missing or empty youtube_trailer leaves trailerUrl as it was.
                if (!this.vodInfoActivity.movieInfo.get("youtube_trailer").toString().isEmpty()) {
                    this.vodInfoActivity.trailerUrl = "http://youtube.com/watch?v=".concat(this.vodInfoActivity.movieInfo.get("youtube_trailer").toString());
                }
            } catch (Exception e2) {
            }
            this.vodInfoActivity.titleText.setText(this.vodInfoActivity.getIntent().getStringExtra("name"));
            com.bumptech.glide.Glide.with(this.vodInfoActivity.getApplicationContext()).load(Uri.parse(this.vodInfoActivity.getIntent().getStringExtra("vod_cover"))).into(this.vodInfoActivity.coverImage);
            try {
                // The four labels share one try, so a missing field stops the labels after it from
                // being set; underscores are shown as hyphens again, including any that were in
                // the source data.
                this.vodInfoActivity.directorLabel.setText(this.vodInfoActivity.getString(R.string.director).concat("   ").concat(this.vodInfoActivity.movieInfo.get("director").toString().replace("_", "-")));
                this.vodInfoActivity.castLabel.setText(this.vodInfoActivity.getString(R.string.cast).concat("   ").concat(this.vodInfoActivity.movieInfo.get("cast").toString().replace("_", "-")));
                this.vodInfoActivity.genreLabel.setText(this.vodInfoActivity.getString(R.string.genre).concat("   ").concat(this.vodInfoActivity.movieInfo.get("genre").toString().replace("_", "-")));
                this.vodInfoActivity.releaseDateLabel.setText(this.vodInfoActivity.getString(R.string.date).concat("   ").concat(this.vodInfoActivity.movieInfo.get("releasedate").toString()).replace("_", "-"));
            } catch (Exception e3) {
            }
            try {
                if (response.contains("description")) {
                    // Example: a 400-character description shows its first 350 characters followed
                    // by "....".
                    if (350 < this.vodInfoActivity.movieInfo.get("description").toString().length()) {
                        this.vodInfoActivity.descriptionLabel.setText(this.vodInfoActivity.getString(R.string.description).concat("   ").concat(this.vodInfoActivity.movieInfo.get("description").toString().replace("_", "-").substring(0, 350).concat("....")));
                    } else {
                        this.vodInfoActivity.descriptionLabel.setText(this.vodInfoActivity.getString(R.string.description).concat("   ").concat(this.vodInfoActivity.movieInfo.get("description").toString().replace("_", "-")));
                    }
                } else {
                    vodInfoActivity.descriptionLabel.setText(this.vodInfoActivity.getString(R.string.description).concat("   ").concat("Description :   ".concat(this.vodInfoActivity.movieInfo.get("description").toString()).replace("_", "-")));
                }
            } catch (Exception e4) {
            }
            try {
                // Rating and duration share a try, so a missing rating also leaves the duration
                // unset.
                this.vodInfoActivity.ratingLabel.setText(this.vodInfoActivity.getString(R.string.rating).concat("   ").concat(this.vodInfoActivity.movieInfo.get("rating").toString()));
                this.vodInfoActivity.durationText.setText(this.vodInfoActivity.getString(R.string.duration).concat("   ").concat(this.vodInfoActivity.movieInfo.get("duration").toString()));
            } catch (Exception e5) {
            }
        }
        // Reached after every response, even when parsing failed.
        this.vodInfoActivity.loadingPanel.setVisibility(View.GONE);
    }

    /**
     * A failed request changes nothing, so the loading panel stays as it was.
     */
    @Override
    public void onErrorResponse(String tag, String message) {
    }

}
