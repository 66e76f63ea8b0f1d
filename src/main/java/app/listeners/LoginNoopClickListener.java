package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;

public class LoginNoopClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginNoopClickListener(LoginActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

    }
}
