/*
 * Opens settings from the series-info screen.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;
import com.s9h.stariptv9.SettingsActivity;

public class SeriesinfoSettingsClickListener  implements View.OnClickListener {
    public final SeriesinfoActivity activity;

    public SeriesinfoSettingsClickListener(SeriesinfoActivity seriesinfoActivity) {
        this.activity = seriesinfoActivity;
    }

    @Override
    public void onClick(View view) {
        // Reuses the activity's launchIntent, so extras it already carries go along to
        // SettingsActivity.
        this.activity.launchIntent.setClass(this.activity.getApplicationContext(), SettingsActivity.class);
        this.activity.startActivity(this.activity.launchIntent);
    }
}
