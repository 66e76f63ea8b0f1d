/*
 * Marks the live screen's channels button while it has focus by giving its shaped background a
 * white stroke of width 3, and drops the stroke to width 0 when focus leaves.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import app.util.AppUtils;

import com.s9h.stariptv9.LiveActivity;

public  class LiveFocusHighlighter implements View.OnFocusChangeListener {
	public final LiveActivity activity;

	public LiveFocusHighlighter(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		int strokeWidth;
		int strokeColor;
		Button button;
		int fillColor;
		if (hasFocus) {
			button = activity.channelsButton;
			// The fill colour is the same in both branches, so focus changes only the stroke and
			// the button keeps its colour.
			fillColor = Color.parseColor("#FF5722");
			strokeWidth = 3;
			strokeColor = Color.WHITE;
		} else {
			button = activity.channelsButton;
			fillColor = Color.parseColor("#FF5722");
			strokeWidth = 0;
			strokeColor = 0xFFFFEB3B;
		}
		AppUtils.applyShapeBackground(button, 0, 0, 0, 0, fillColor, strokeWidth, -1, strokeColor);
	}
}
