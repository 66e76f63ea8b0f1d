/*
 * Scales the add-user image when focus changes, using the scale-in animation on focus and the
 * scale-out animation on blur, so the image grows and shrinks with focus.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.SwitchUserActivity;

public  class SwitchUserFocusAnimator implements View.OnFocusChangeListener {
	public final SwitchUserActivity activity;

	public SwitchUserFocusAnimator(SwitchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), hasFocus ? R.anim.scale_in_tv : R.anim.scale_out_tv);
		activity.addUserImage.startAnimation(anim);
		// Fill-after keeps the end state of the scale once the animation finishes, instead of
		// snapping back to the original size.
		anim.setFillAfter(true);
	}
}
