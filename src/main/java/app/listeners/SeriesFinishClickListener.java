/*
 * Click listener that closes the series screen by finishing its activity.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesFinishClickListener implements View.OnClickListener
{
	public final SeriesActivity activity;

	public SeriesFinishClickListener(SeriesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
