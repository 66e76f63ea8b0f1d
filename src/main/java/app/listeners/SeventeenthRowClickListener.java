/*
 * Click handler for a settings row that performs no action; it only keeps the settings activity it
 * was built with.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

public class SeventeenthRowClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SeventeenthRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View _view) {
	}
}
