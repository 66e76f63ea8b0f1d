/*
 * Long-press listener for the switch-user list that performs no action and returns true, which
 * consumes the press so no normal item click follows.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.SwitchUserActivity;

public class SwitchUserItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SwitchUserActivity activity;

    public SwitchUserItemLongClickListener(SwitchUserActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
