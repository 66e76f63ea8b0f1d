/*
 * Opens the login screen from the series details screen by retargeting the activity's shared
 * launchIntent, which keeps any extras it already holds.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.SeriesinfoActivity;

public  class SeriesInfoLoginOpener implements View.OnClickListener {
	public final SeriesinfoActivity activity;

	public SeriesInfoLoginOpener(SeriesinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.launchIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
		activity.startActivity(activity.launchIntent);
	}
}
