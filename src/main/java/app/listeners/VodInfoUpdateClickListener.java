package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.VodInfoActivity;

public class VodInfoUpdateClickListener implements View.OnClickListener {

    public final VodInfoActivity activity;

    public VodInfoUpdateClickListener(VodInfoActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        app.util.AppUtils.showMessage(activity.getApplicationContext(), "User content has been updated.");
        activity.playIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(activity.playIntent);
    }
}
