/*
 * Opens the track selection dialog from the live player. While the dialog is shown, the activity's
 * trackDialogOpen flag is true.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.s9h.stariptv9.LiveActivity;

public class LiveDialogClickListener implements View.OnClickListener
{
	public final LiveActivity activity;
	public final com.google.android.exoplayer2.trackselection.TrackSelector trackSelector;

	public LiveDialogClickListener(LiveActivity activity, com.google.android.exoplayer2.trackselection.TrackSelector trackSelector)
	{
		this.activity = activity;
		this.trackSelector = trackSelector;
	}


	@Override
	public void onClick(View view)
	{
		try
		{
			// The flag is set before the dialog is created and is cleared only by the dismiss
			// listener below.
			activity.trackDialogOpen = true;
			// The cast requires the selector to be a DefaultTrackSelector. A failed cast or any
			// other exception is swallowed by the empty catch.
			TrackSelectionDialog.newInstance((DefaultTrackSelector) trackSelector, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface)
				{
					activity.trackDialogOpen = false;
				}
			}).show(activity.getSupportFragmentManager(), null);
		}
		catch (Exception ex)
		{
		}
	}


}
