package app.listeners;

import android.view.View;

import com.s9h.stariptv9.AcountInfoActivity;
import com.s9h.stariptv9.MainMenuActivity;

public class MainMenuAccountInfoClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public MainMenuAccountInfoClickListener(MainMenuActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.loginIntent.setClass(activity.getApplicationContext(), AcountInfoActivity.class);
        activity.startActivity(activity.loginIntent);
    }
}
