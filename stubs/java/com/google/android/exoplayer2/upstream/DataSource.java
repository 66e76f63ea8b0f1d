// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
	interface Factory {
	}
}
