package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.VodActivity;

public class VodUpdateClickListener implements View.OnClickListener {

    public final VodActivity activity;

    public VodUpdateClickListener(VodActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        app.util.AppUtils.showMessage(activity.getApplicationContext(), "User content is updated .");
        activity.returnIntent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(activity.returnIntent);
    }
}
