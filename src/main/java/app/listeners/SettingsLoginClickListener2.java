/*
 * Behaves exactly like SettingsLoginClickListener; it only passes the activity on to it.
 */
package app.listeners;

import com.s9h.stariptv9.SettingsActivity;

public class SettingsLoginClickListener2 extends SettingsLoginClickListener {

    public SettingsLoginClickListener2(SettingsActivity activity) {
        super(activity);
    }
}
