// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2;

/** A track's format; the stand-in decodes nothing, so it holds only what is handed to it. */
public final class Format {
	public final String id;
	public final String language;
	public final int height;

	public Format(String id, String language, int height) {
		this.id = id;
		this.language = language;
		this.height = height;
	}
}
