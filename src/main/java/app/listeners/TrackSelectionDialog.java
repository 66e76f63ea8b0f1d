/*
 * Create it through newInstance, since onCreateDialog reads trackSelector and onDismiss reads
 * onDismissListener from the fields it sets. onCreateDialog flattens the selector's renderers,
 * groups and tracks into parallel lists of indices, labels and checked flags. A tap turns the
 * chosen indices into a selection override and closes the dialog, and the dismissal is then passed
 * on to the caller's listener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Arrays;

// Track-selection dialog of the live player: lists the video, audio and text tracks of the selector's
// current mapped track info, marks the chosen ones and applies the one picked; reports its dismissal to the listener it is given.
public class TrackSelectionDialog extends DialogFragment {

    public DefaultTrackSelector trackSelector;
    public DialogInterface.OnDismissListener onDismissListener;

    public static TrackSelectionDialog newInstance(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is null until the selector has mapped tracks for the player; the loop guard turns
        // that case into an empty list.
        final MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        // each track as {renderer, group, track}, with its label and whether it is the chosen one
        final ArrayList<int[]> tracks = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // Grown by one slot per added track so it stays as long as labels, because
        // setMultiChoiceItems needs one flag per item.
        boolean[] chosen = new boolean[0];
        for (int renderer = 0; info != null && renderer < info.getRendererCount(); renderer++) {
            int type = info.getRendererType(renderer);
            // Renderers of any other type get a null kind, which stops the group loop so they add
            // no rows.
            String kind = type == C.TRACK_TYPE_VIDEO ? "Video" : type == C.TRACK_TYPE_AUDIO ? "Audio" : type == C.TRACK_TYPE_TEXT ? "Subtitles" : null;
            TrackGroupArray groups = info.getTrackGroups(renderer);
            DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(renderer, groups);
            for (int group = 0; kind != null && group < groups.length; group++) {
                for (int track = 0; track < groups.get(group).length; track++) {
                    Format format = groups.get(group).getFormat(track);
                    tracks.add(new int[] {renderer, group, track});
                    // The label uses the language first, then the height, then the format id: an
                    // audio track with language "en" reads "Audio: en", and a video track with no
                    // language that is 720 pixels high reads "Video: 720p".
                    labels.add(kind + ": " + (format.language != null ? format.language : format.height > 0 ? format.height + "p" : format.id));
                    chosen = Arrays.copyOf(chosen, tracks.size());
                    // A track is checked only when the renderer's override names its group and
                    // lists it first, so for an override with several tracks only the first shows
                    // as chosen.
                    chosen[tracks.size() - 1] = override != null && override.groupIndex == group && override.tracks[0] == track;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity()).setTitle("Tracks").setPositiveButton("ok", null);
        if (tracks.isEmpty()) {
            return builder.setMessage("No tracks are known for this stream").create();
        }
        return builder.setMultiChoiceItems(labels.toArray(new String[0]), chosen, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                int[] track = tracks.get(which);
                // Replaces this renderer's override for the groups as they were when the dialog
                // was built; other renderers keep theirs.
                trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(track[0], info.getTrackGroups(track[0]), new DefaultTrackSelector.SelectionOverride(track[1], track[2])));
                dismiss();
            }
        }).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
