/*
 * Shows the content-update message and then opens the login screen through the main menu's
 * reusable login intent.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuLogoutClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public MainMenuLogoutClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        app.util.AppUtils.showMessage(this.activity.getApplicationContext(), this.activity.getString(R.string.content_update));
        // setClass retargets the shared intent, so extras already on it are carried to
        // LoginActivity.
        this.activity.loginIntent.setClass(this.activity.getApplicationContext(), LoginActivity.class);
        this.activity.startActivity(this.activity.loginIntent);
    }
}
