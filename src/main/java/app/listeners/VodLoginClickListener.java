/*
 * On click, retargets the activity's existing playIntent to LoginActivity and starts it. Any
 * extras already put on playIntent travel along to the login screen.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.VodInfoActivity;

public class VodLoginClickListener implements View.OnClickListener {
    public final VodInfoActivity activity;

    public VodLoginClickListener(VodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(activity.playIntent);
    }
}
