package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.R;

import java.util.HashMap;

/**
 * Reads the login screen's config response and, when it asks for a forced update, blocks login and
 * makes the status text open the update URL.
 */
public class LoginUpdateCallback implements HttpLoader.LoadCallback {

    public final LoginActivity activity;

    public LoginUpdateCallback(LoginActivity ref) {
        activity = ref;
    }

    @Override
    public void onResponse(String _tag, String _response) {

        try {
            // A response that cannot be parsed as a JSON object ends handling with the screen
            // unchanged.
            activity.loginParams = new Gson().
                    <HashMap<String, Object>>fromJson(_response, new TypeToken<HashMap<String, Object>>() { }.getType());
        } catch (Exception e) {
            return; // no config in the answer: the login screen stays as it is
        }
        if (activity.loginParams == null) return;

        // String.valueOf matches both a boolean true and the string "true"; a missing key yields
        // "null" and is ignored.
        if (String.valueOf(activity.loginParams.get("force_update")).equals("true")) {

            activity.loginButton.setEnabled(false);
            activity.statusText.setVisibility(View.VISIBLE);
            activity.statusText.setText(activity.getString(R.string.force_update));
            activity.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.mainIntent.setAction(Intent.ACTION_VIEW);
                    // update_url is read only when the text is clicked, from the map stored at
                    // parse time.
                    activity.mainIntent.setData(Uri.parse(activity.loginParams.get("update_url").toString()));
                    // Setting the package restricts the view intent to that one app.
                    activity.mainIntent.setPackage("com.android.vending");
                    activity.startActivity(activity.mainIntent);
                }
            });

        }

    }

    @Override
    public void onErrorResponse(String _tag, String _error) {

    }
}
