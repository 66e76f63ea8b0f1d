// Stand-in for the ExoPlayer library (com.google.android.exoplayer2), which is not served here.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Keeps the track overrides that are set on it, per renderer and track groups. */
public class DefaultTrackSelector extends MappingTrackSelector {
	private Parameters parameters = new Parameters(new HashMap<>());

	public Parameters getParameters() {
		return parameters;
	}

	public ParametersBuilder buildUponParameters() {
		return new ParametersBuilder(new HashMap<>(parameters.overrides));
	}

	/**
	 * Stores the overrides only; ExoPlayer's also makes the player reselect tracks.
	 */
	public void setParameters(ParametersBuilder builder) {
		parameters = new Parameters(new HashMap<>(builder.overrides));
	}

	public static final class Parameters {
		final HashMap<List<Object>, SelectionOverride> overrides;

		Parameters(HashMap<List<Object>, SelectionOverride> overrides) {
			this.overrides = overrides;
		}

		public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
			// Matches only the same TrackGroupArray object, since this stub's TrackGroupArray
			// lacks equals; ExoPlayer's compares contents.
			return overrides.get(Arrays.asList(rendererIndex, groups));
		}
	}

	public static final class ParametersBuilder {
		final HashMap<List<Object>, SelectionOverride> overrides;

		ParametersBuilder(HashMap<List<Object>, SelectionOverride> overrides) {
			this.overrides = overrides;
		}

		public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
			overrides.put(Arrays.asList(rendererIndex, groups), override);
			return this;
		}
	}

	/** The tracks chosen in one group of a renderer. */
	public static final class SelectionOverride {
		public final int groupIndex;
		public final int[] tracks;

		public SelectionOverride(int groupIndex, int... tracks) {
			this.groupIndex = groupIndex;
			this.tracks = tracks;
		}
	}
}
