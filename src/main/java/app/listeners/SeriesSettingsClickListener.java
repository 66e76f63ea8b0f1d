/*
 * Click listener that opens the settings screen from the series screen. It retargets the
 * activity's shared returnIntent, keeping whatever extras it already holds.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesActivity;
import com.s9h.stariptv9.SettingsActivity;

public class SeriesSettingsClickListener implements View.OnClickListener
{
	public final SeriesActivity activity;

	public SeriesSettingsClickListener(SeriesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.returnIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
		activity.startActivity(activity.returnIntent);
	}
}
