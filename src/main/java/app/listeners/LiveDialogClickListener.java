package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import c.e.b.a.j1.c_2;

import com.s9h.stariptv9.LiveActivity;

public class LiveDialogClickListener implements View.OnClickListener
{
	public final LiveActivity activity;
	public final c.e.b.a.j1.j dialog;

	public LiveDialogClickListener(LiveActivity activity, c.e.b.a.j1.j dialog)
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
			DialogFactory.newInstance((c_2) dialog, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface)
				{
					activity.fullscreen = false;
				}
			}).a(activity.d(), null);
		}
		catch (Exception ex)
		{
		}
	}


}
