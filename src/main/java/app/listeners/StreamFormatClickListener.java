/*
 * Shows a dialog for choosing the stream container. The message echoes the stream_format currently
 * stored in generalPrefs; the positive button stores ".ts" and the negative button stores ".m3u8".
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

public class StreamFormatClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public StreamFormatClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.formatDialog.setTitle("Select Stream Fromat");
        // The message is rebuilt from the preference on every click, so it always shows the last
        // saved choice.
        activity.formatDialog.setMessage("(".concat(activity.generalPrefs.getString("stream_format", "").concat(") is selected")));
        activity.formatDialog.setPositiveButton("MPEGTS (.ts)", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                // commit() persists the choice immediately.
                activity.generalPrefs.edit().putString("stream_format", ".ts").commit();
            }
        });
        activity.formatDialog.setNegativeButton("HLS (.m3u8)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                activity.generalPrefs.edit().putString("stream_format", ".m3u8").commit();
            }
        });
        // formatDialog is a shared builder, so each click resets its title, message and buttons
        // before create().show().
        activity.formatDialog.create().show();
    }
}
