// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** Keeps the track info that a player reports through onSelectionActivated; null until then. */
public abstract class MappingTrackSelector extends TrackSelector {
	private MappedTrackInfo currentMappedTrackInfo;

	public final MappedTrackInfo getCurrentMappedTrackInfo() {
		return currentMappedTrackInfo;
	}

	public final void onSelectionActivated(Object info) {
		currentMappedTrackInfo = (MappedTrackInfo) info;
	}

	/** The track groups of each renderer, with the renderer's track type (C.TRACK_TYPE_*). */
	public static final class MappedTrackInfo {
		private final int[] rendererTrackTypes;
		private final TrackGroupArray[] rendererTrackGroups;

		public MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
			this.rendererTrackTypes = rendererTrackTypes;
			this.rendererTrackGroups = rendererTrackGroups;
		}

		public int getRendererCount() {
			return rendererTrackTypes.length;
		}

		public int getRendererType(int rendererIndex) {
			return rendererTrackTypes[rendererIndex];
		}

		public TrackGroupArray getTrackGroups(int rendererIndex) {
			return rendererTrackGroups[rendererIndex];
		}
	}
}
