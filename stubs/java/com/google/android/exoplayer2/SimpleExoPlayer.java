// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;

/** Keeps the prepared source, play-when-ready and the playback state; renders nothing, so a prepared source stays buffering. */
public class SimpleExoPlayer implements Player {
	private final ArrayList<Player.EventListener> listeners = new ArrayList<>();
	private MediaSource mediaSource;
	private boolean playWhenReady;
	private int playbackState = STATE_IDLE;

	SimpleExoPlayer() {
	}

	public void addListener(Player.EventListener listener) {
		listeners.add(listener);
	}

	public void prepare(MediaSource mediaSource) {
		this.mediaSource = mediaSource;
		update(playWhenReady, STATE_BUFFERING);
	}

	public void setPlayWhenReady(boolean playWhenReady) {
		update(playWhenReady, playbackState);
	}

	public boolean getPlayWhenReady() {
		return playWhenReady;
	}

	public int getPlaybackState() {
		return playbackState;
	}

	public void stop(boolean reset) {
		if (reset) {
			mediaSource = null;
		}
		update(playWhenReady, STATE_IDLE);
	}

	/** Stand-in only: the source last handed to prepare (null after stop(true)). */
	public MediaSource getMediaSource() {
		return mediaSource;
	}

	private void update(boolean playWhenReady, int playbackState) {
		if (playWhenReady == this.playWhenReady && playbackState == this.playbackState) {
			return;
		}
		this.playWhenReady = playWhenReady;
		this.playbackState = playbackState;
		for (Player.EventListener listener : new ArrayList<>(listeners)) {
			listener.onPlayerStateChanged(playWhenReady, playbackState);
		}
	}
}
