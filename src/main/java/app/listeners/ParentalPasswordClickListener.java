/*
 * Builds and shows the parental-control login dialog from the settings screen. A prompt label and
 * a password field are stacked in a vertical LinearLayout set on the activity's shared
 * parentalLoginDialog builder. On Login, the stored parental password is seeded with "0000" if it
 * is empty, and the typed text is compared to it. A match opens ParentalControlActivity through
 * the activity's intent i; otherwise a toast reports the mismatch.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.s9h.stariptv9.ParentalControlActivity;
import com.s9h.stariptv9.SettingsActivity;

public class ParentalPasswordClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ParentalPasswordClickListener(SettingsActivity activityContent) {
        this.activity = activityContent;
    }

    @Override
    public void onClick(View view) {
        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setPadding(20, 10, 60, 20);
        textView.setText("Password (deafult is 0000 )  :");
        textView.setLayoutParams(layoutParams);

        EditText editText = new EditText(activity);
        editText.setPadding(20, 10, 60, 20);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setPadding(60, 10, 60, 20);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(textView);
        linearLayout.addView(editText);
        // The builder is reused on every click, so each call replaces its view, title and both
        // buttons before show().
        activity.parentalLoginDialog.setView(linearLayout);
        activity.parentalLoginDialog.setTitle("Parental Control Login");

        // Cancel has an empty handler, so the dialog simply closes.
        activity.parentalLoginDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            }
        });

        activity.parentalLoginDialog.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // A missing or empty stored password has length 0 and is replaced with "0000"
                // before the comparison.
                if (1 > activity.parentalPrefs.getString("password", "").length()) {
                    activity.parentalPrefs.edit().putString("password", "0000").commit();
                }
                activity.enteredPassword = editText.getText().toString();
                // The comparison is exact, so extra spaces or different letter case in the typed
                // text fail it.
                if (activity.parentalPrefs.getString("password", "").equals(activity.enteredPassword)) {
                    activity.i.setClass(activity.getApplicationContext(), ParentalControlActivity.class);
                    activity.startActivity(activity.i);
                } else {
                    app.util.AppUtils.showMessage(activity.getApplicationContext(), "Password is incorrect");
                }
            }
        });
        activity.parentalLoginDialog.create().show();
    }
}
