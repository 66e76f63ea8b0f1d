/*
 * Handles a long press on the downloads list. Returning true consumes the press, so no other
 * long-click handling runs.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.DownloadsActivity;

public class DownloadLongClickListener implements AdapterView.OnItemLongClickListener
{
	public final DownloadsActivity activity;

	public DownloadLongClickListener(DownloadsActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		return true;
	}
}
