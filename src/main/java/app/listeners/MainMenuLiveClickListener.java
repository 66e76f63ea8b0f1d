package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.MainMenuActivity;

/**
 * Shows the shared loading dialog and opens LiveActivity.
 */
public class MainMenuLiveClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public MainMenuLiveClickListener(MainMenuActivity ref) {
        activity = ref;
    }

    @Override
    public void onClick(View view) {
        MainMenuActivity.loadingDialog.show();
        // loginIntent is reused, so any extras it already holds go to LiveActivity.
        activity.loginIntent.setClass(activity.getApplicationContext(), LiveActivity.class);
        activity.startActivity(activity.loginIntent);
    }
}
