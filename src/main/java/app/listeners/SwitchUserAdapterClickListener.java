/*
 * On click, rebinds the user list view to a new AccountAdapter over the activity's current
 * accounts list, so changes made to that list since the last binding appear.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SwitchUserActivity;

public class SwitchUserAdapterClickListener implements View.OnClickListener {
    public final SwitchUserActivity activity;

    public SwitchUserAdapterClickListener(SwitchUserActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public void onClick(View view) {
        activity.userListView.setAdapter(activity.new AccountAdapter(activity.accounts));
    }
}
