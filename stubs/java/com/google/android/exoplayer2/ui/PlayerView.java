// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** Holds the player, the resize mode and whether the controller shows; draws no video. */
public class PlayerView extends FrameLayout {
	private Player player;
	private int resizeMode;
	private boolean controllerVisible = true;

	public PlayerView(Context context) {
		super(context);
	}

	public PlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public void setResizeMode(int resizeMode) {
		this.resizeMode = resizeMode;
	}

	public int getResizeMode() {
		return resizeMode;
	}

	public void hideController() {
		controllerVisible = false;
	}

	public boolean isControllerVisible() {
		return controllerVisible;
	}
}
