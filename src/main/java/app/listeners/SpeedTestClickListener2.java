/*
 * Click listener for the speed-test screen whose handler is empty, so clicks on its view change
 * nothing.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SpeedTestActivity;

public class SpeedTestClickListener2 implements View.OnClickListener{
	
	public final SpeedTestActivity activity;

	public SpeedTestClickListener2(SpeedTestActivity speedTestActivity){
		this.activity = speedTestActivity;
	}

	@Override
	public void onClick(View view){
	}
}
