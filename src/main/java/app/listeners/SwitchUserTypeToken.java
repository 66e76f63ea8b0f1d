/*
 * A Gson TypeToken subclass that captures ArrayList<HashMap<String, Object>>, so JSON can be
 * parsed into a list of string-keyed maps; it also keeps a reference to the switch-user activity.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.SwitchUserActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SwitchUserTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public final SwitchUserActivity activity;

    public SwitchUserTypeToken(SwitchUserActivity activitycontext) {
        this.activity = activitycontext;
    }
}
