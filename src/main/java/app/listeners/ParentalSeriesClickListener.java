/*
 * Switches the parental-control screen to the series tab. It requests series categories from
 * player_api.php with the stored credentials, records "_s" as lockSuffix, highlights the series
 * tab and shows the category list in place of the PIN form.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.ParentalControlActivity;

public class ParentalSeriesClickListener implements View.OnClickListener {
    public final ParentalControlActivity activity;

    public ParentalSeriesClickListener(ParentalControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The reply is handled by the activity's responseCallback, the same one the movie tab
        // listener passes.
        activity.apiClient.startRequest("GET", activity.infoPrefs.getString("server_url", "") + "/player_api.php?action=get_series_categories&username=" + activity.infoPrefs.getString("username", "") + "&" + "password=" + activity.infoPrefs.getString("password", ""), "b\n", activity.responseCallback);
        activity.lockSuffix = "_s";
        // 0xFF212121 marks the active tab, and the other three tabs are reset to black.
        activity.seriesCategoriesTab.setBackgroundColor(0xFF212121);
        activity.liveCategoriesTab.setBackgroundColor(Color.BLACK);
        activity.movieCategoriesTab.setBackgroundColor(Color.BLACK);
        activity.pinTab.setBackgroundColor(Color.BLACK);
        activity.categoryList.setVisibility(View.VISIBLE);
        activity.pinForm.setVisibility(View.GONE);
    }
}
