// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2;

public interface Player {
	int STATE_IDLE = 1;
	int STATE_BUFFERING = 2;
	int STATE_READY = 3;
	int STATE_ENDED = 4;

	interface EventListener {
		default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		}
	}
}
