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
    public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
        activity.launchIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
        activity.launchIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
        activity.launchIntent.putExtra("series_id", activity.seriesItems.get(p3).get("series_id").toString());
        activity.launchIntent.putExtra("series_cover", activity.seriesItems.get(p3).get("cover").toString());
        activity.launchIntent.putExtra("name", activity.seriesItems.get(p3).get("name").toString());
        activity.launchIntent.putExtra("plot", activity.seriesItems.get(p3).get("plot").toString());
        activity.launchIntent.putExtra("cast", activity.seriesItems.get(p3).get("cast").toString());
        activity.launchIntent.putExtra("director", activity.seriesItems.get(p3).get("director").toString());
        activity.launchIntent.putExtra("genre", activity.seriesItems.get(p3).get("genre").toString());
        activity.launchIntent.putExtra("e_r_t", activity.seriesItems.get(p3).get("episode_run_time").toString());
        activity.launchIntent.putExtra("rd", activity.seriesItems.get(p3).get("releaseDate").toString());
        activity.launchIntent.putExtra("youtube_trailer", activity.seriesItems.get(p3).get("youtube_trailer").toString());
        activity.launchIntent.setClass(activity.getApplicationContext(), SeriesinfoActivity.class);
        activity.startActivity(activity.launchIntent);
    }
}
