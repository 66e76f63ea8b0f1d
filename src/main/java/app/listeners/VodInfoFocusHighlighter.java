/*
 * Marks the VOD details favourite button while it has focus by giving its shaped background a
 * stroke of width 3, and drops the stroke to width 0 when focus leaves.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import app.util.AppUtils;

import com.s9h.stariptv9.VodInfoActivity;

public  class VodInfoFocusHighlighter implements View.OnFocusChangeListener {
	public final VodInfoActivity activity;

	public VodInfoFocusHighlighter(VodInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		Button button;
		int strokeWidth;
		int fillColor;
		if (hasFocus) {
			button = activity.favouriteButton;
			fillColor = Color.parseColor("#673AB7");
			strokeWidth = 3;
		} else {
			button = activity.favouriteButton;
			fillColor = Color.parseColor("#673AB7");
			strokeWidth = 0;
		}
		// The same button and fill are used in both branches, so only the stroke width depends on
		// focus.
		AppUtils.applyShapeBackground(button, 0, 0, 0, 0, fillColor, strokeWidth, -1, -1);
	}
}
