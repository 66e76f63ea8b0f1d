/*
 * Plays the stream given as the "video_url" extra in a full-screen player view under the passed
 * title. Playback starts as soon as the stream is ready and pauses when the screen stops.
 */
package com.s9h.stariptv9;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExoPlayerActivity extends AppCompatActivity {

	public PlayerView playerView;
	public TextView titleText;
	public SimpleExoPlayer player;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.exo_player);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		playerView = findViewById(R.id.playerview1);
		titleText = findViewById(R.id.textview1);
		// the movie screen passes the title as a CharSequence, the others as a String
		titleText.setText(getIntent().getCharSequenceExtra("title"));
		player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
		playerView.setPlayer(player);
		// ExtractorMediaSource reads the URL as a single media file through the default
		// extractors, with "ExoPlayer" as the user agent. The null handler and listener mean no
		// load events are reported.
		player.prepare(new ExtractorMediaSource(Uri.parse(getIntent().getStringExtra("video_url")), new DefaultDataSourceFactory(this, "ExoPlayer"), new DefaultExtractorsFactory(), null, null));
		player.setPlayWhenReady(true);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The player is only paused, and nothing here restarts it, so returning to the screen
		// leaves playback paused.
		player.setPlayWhenReady(false);
	}
}
