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
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        textView.setPadding(20, 10, 60, 20);
        textView.setText("Password (deafult is 0000 )  :");
        textView.setLayoutParams(layoutParams);

        EditText editText = new EditText(activity);
        new LinearLayout.LayoutParams(-1, -2);
        editText.setPadding(20, 10, 60, 20);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setPadding(60, 10, 60, 20);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(textView);
        linearLayout.addView(editText);
        activity.confirmDialogBuilder.setView(linearLayout);
        activity.confirmDialogBuilder.setTitle("Parental Control Login");

        activity.confirmDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            }
        });

        activity.confirmDialogBuilder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (1 > activity.parentalPrefs.getString("password", "").length()) {
                    activity.parentalPrefs.edit().putString("password", "0000").commit();
                }
                activity.pendingMessage = editText.getText().toString();
                if (activity.parentalPrefs.getString("password", "").equals(activity.pendingMessage)) {
                    activity.openIntent.setClass(activity.getApplicationContext(), ParentalControlActivity.class);
                    activity.startActivity(activity.openIntent);
                } else {
                    b.s.u.c(activity.getApplicationContext(), "Password is incorrect");
                }
            }
        });
        activity.confirmDialogBuilder.create().show();
    }
}
