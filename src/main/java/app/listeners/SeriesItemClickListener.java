/*
 * Opens SeriesinfoActivity for a tapped series. It reuses activity.launchIntent and forwards the
 * username and password from the activity's own launching intent. It also copies a fixed set of
 * fields from the tapped row of activity.seriesItems as string extras, two of them under shortened
 * keys.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.SeriesActivity;
import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesItemClickListener implements AdapterView.OnItemClickListener {

    public final SeriesActivity activity;

    public SeriesItemClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int seriesIndex, long id) {
        // launchIntent is shared across taps, but every extra is rewritten on each tap, so no
        // value from an earlier series carries over.
        activity.launchIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
        activity.launchIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
        // Each field is read with toString(), so a row missing any of these keys throws before the
        // activity is started.
        activity.launchIntent.putExtra("series_id", activity.seriesItems.get(seriesIndex).get("series_id").toString());
        activity.launchIntent.putExtra("series_cover", activity.seriesItems.get(seriesIndex).get("cover").toString());
        activity.launchIntent.putExtra("name", activity.seriesItems.get(seriesIndex).get("name").toString());
        activity.launchIntent.putExtra("plot", activity.seriesItems.get(seriesIndex).get("plot").toString());
        activity.launchIntent.putExtra("cast", activity.seriesItems.get(seriesIndex).get("cast").toString());
        activity.launchIntent.putExtra("director", activity.seriesItems.get(seriesIndex).get("director").toString());
        activity.launchIntent.putExtra("genre", activity.seriesItems.get(seriesIndex).get("genre").toString());
        // episode_run_time travels as "e_r_t" and releaseDate as "rd", so the receiving screen
        // must read those keys.
        activity.launchIntent.putExtra("e_r_t", activity.seriesItems.get(seriesIndex).get("episode_run_time").toString());
        activity.launchIntent.putExtra("rd", activity.seriesItems.get(seriesIndex).get("releaseDate").toString());
        activity.launchIntent.putExtra("youtube_trailer", activity.seriesItems.get(seriesIndex).get("youtube_trailer").toString());
        // The target class is set on the reused intent just before it is started.
        activity.launchIntent.setClass(activity.getApplicationContext(), SeriesinfoActivity.class);
        activity.startActivity(activity.launchIntent);
    }
}
