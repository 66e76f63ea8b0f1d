// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {
	public static final class Factory {
		private boolean isCreateCalled;
		private boolean allowChunklessPreparation;

		/**
		 * The data source factory is ignored here; ExoPlayer's factory fetches the playlist and
		 * segments through it.
		 */
		public Factory(DataSource.Factory dataSourceFactory) {
		}

		public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
			if (isCreateCalled) {
				throw new IllegalStateException();
			}
			this.allowChunklessPreparation = allowChunklessPreparation;
			return this;
		}

		public HlsMediaSource createMediaSource(Uri playlistUri) {
			isCreateCalled = true;
			return new HlsMediaSource(playlistUri);
		}
	}

	private final Uri uri;

	private HlsMediaSource(Uri uri) {
		this.uri = uri;
	}

	@Override
	public Uri getUri() {
		return uri;
	}
}
