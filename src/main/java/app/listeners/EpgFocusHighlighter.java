/*
 * Outlines the EPG settings icon while it has focus: a stroke of width 3 in white on focus, and a
 * stroke of width 0 when focus leaves, so no outline is left.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

import com.s9h.stariptv9.EpgActivity;

public  class EpgFocusHighlighter implements View.OnFocusChangeListener {
	public final EpgActivity activity;

	public EpgFocusHighlighter(EpgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		ImageView imageView;
		int strokeWidth;
		int strokeColor;
		if (hasFocus) {
			imageView = activity.settingsIcon;
			strokeWidth = 3;
			strokeColor = Color.WHITE;
		} else {
			imageView = activity.settingsIcon;
			strokeWidth = 0;
			strokeColor = 0xFFFFEB3B;
		}
		// Both branches pick the same icon, so only the stroke width and colour passed to the
		// shape helper differ.
		AppUtils.applyShapeBackground(imageView, 0, 0, 0, 0, 0, strokeWidth, -1, strokeColor);
	}
}
