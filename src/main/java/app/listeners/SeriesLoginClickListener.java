/*
 * Click listener that opens the login screen from the series screen. It reuses the activity's
 * shared returnIntent, so any extras already on it go along.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.SeriesActivity;

public class SeriesLoginClickListener implements View.OnClickListener
{
	public final SeriesActivity activity;

	public SeriesLoginClickListener(SeriesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.returnIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
		activity.startActivity(activity.returnIntent);
	}
}
