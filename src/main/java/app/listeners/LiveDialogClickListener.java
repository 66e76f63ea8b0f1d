package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.s9h.stariptv9.LiveActivity;

public class LiveDialogClickListener implements View.OnClickListener
{
	public final LiveActivity activity;
	public final com.google.android.exoplayer2.trackselection.TrackSelector dialog;

	public LiveDialogClickListener(LiveActivity activity, com.google.android.exoplayer2.trackselection.TrackSelector dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View view)
	{
		try
		{
			activity.fullscreen = true;
			TrackSelectionDialog.newInstance((DefaultTrackSelector) dialog, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface)
				{
					activity.fullscreen = false;
				}
			}).show(activity.getSupportFragmentManager(), null);
		}
		catch (Exception ex)
		{
		}
	}


}
