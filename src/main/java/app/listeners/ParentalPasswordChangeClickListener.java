/*
 * Changes the parental PIN stored under "password" in parentalPrefs.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.ParentalControlActivity;

public class ParentalPasswordChangeClickListener implements View.OnClickListener {

    public final ParentalControlActivity activity;

    public ParentalPasswordChangeClickListener(ParentalControlActivity a) {
        activity = a;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The new and confirm fields must match before the old PIN is checked; the new PIN is
        // saved only when both checks pass.
        if (!activity.confirmPinInput.getText().toString().equals(activity.newPinInput.getText().toString())) {
            app.util.AppUtils.showMessage(activity.getApplicationContext(), "two password aren't match !");
        } else if (!activity.parentalPrefs.getString("password", "").equals(activity.oldPinInput.getText().toString())) {
            app.util.AppUtils.showMessage(activity.getApplicationContext(), "old password isn't correct !");
        } else {
            app.util.AppUtils.showMessage(activity.getApplicationContext(), "password has been changed successfully");
            // commit() writes synchronously, so the new PIN is stored before the handler returns.
            activity.parentalPrefs.edit().putString("password", activity.newPinInput.getText().toString()).commit();
        }
    }
}
