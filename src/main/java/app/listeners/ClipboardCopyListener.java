/*
 * Click handler that replaces the system clipboard's primary clip with the plain-text clip,
 * labelled "clipboard", that is built on its creation line. It never reads the clicked view.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class ClipboardCopyListener implements View.OnClickListener {

  public final LiveActivity activity;

  public ClipboardCopyListener(LiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); 
    ClipData clip = ClipData.newPlainText("clipboard", "");
    clipboard.setPrimaryClip(clip);
  }

}
