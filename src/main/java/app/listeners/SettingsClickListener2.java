/*
 * Click handler tied to the settings screen whose onClick is empty, so clicks on its view trigger
 * nothing.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

public class SettingsClickListener2 implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsClickListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
