/*
 * Long presses on EPG list items are consumed without any action, so they change nothing on the
 * screen.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.EpgActivity;

public class EpgLongClickListener implements AdapterView.OnItemLongClickListener {
    public final EpgActivity activity;

    public EpgLongClickListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> param, View v, int position, long param1) {

        // Returning true marks the long click as handled, so the list does not go on to treat it
        // as a normal item click.
        return true;
    }
}
