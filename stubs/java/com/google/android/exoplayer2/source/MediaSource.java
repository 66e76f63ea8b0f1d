// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
	/** Stand-in only: the media URI this source was built for. */
	Uri getUri();
}
