/*
 * On click, copies the current text of the activity's downloadButton to the system clipboard as
 * plain text labelled "clipboard".
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoCopyClickListener implements View.OnClickListener {
    public final SeriesinfoActivity activity;
    public SeriesinfoCopyClickListener(SeriesinfoActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time, so whatever the button shows at that moment is what gets
        // copied.
        ClipData clipboard = ClipData.newPlainText("clipboard", activity.downloadButton.getText().toString());
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clipboard);
    }
}
