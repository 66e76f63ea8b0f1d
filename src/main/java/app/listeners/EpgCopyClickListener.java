package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.s9h.stariptv9.EpgActivity;

public class EpgCopyClickListener implements View.OnClickListener {

    public final EpgActivity activity;

    public EpgCopyClickListener(EpgActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", activity.guideTitleText.getText().toString()));
    }
}
