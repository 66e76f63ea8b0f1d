/*
 * On click, shows an "updated" message and starts LoginActivity through the activity's shared
 * intent. That intent only has its class reset, so any extras already on it go along.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.LoginActivity;

public class EpgReloadClickListener  implements View.OnClickListener {
    public final EpgActivity activity;

    public EpgReloadClickListener(EpgActivity epgActivity) {
        this.activity = epgActivity;
    }

    @Override
    public void onClick(View view) {
        app.util.AppUtils.showMessage(this.activity.getApplicationContext(), "User content has been updated.");
        this.activity.intent.setClass(this.activity.getApplicationContext(), LoginActivity.class);
        this.activity.startActivity(this.activity.intent);
    }
}
