package app.listeners;

import android.view.View;

import app.util.IntentExtras;

import com.s9h.stariptv9.ParentalControlActivity;

/**
 * Switches the parental-control screen to the live-category tab. It requests the live categories
 * and highlights that tab.
 */
public class ParentalControlLockClickListener implements View.OnClickListener {

    public final ParentalControlActivity activity;

    public ParentalControlLockClickListener(ParentalControlActivity ref) {
        activity = ref;
    }

    @Override
    public void onClick(View view) {
        // The tag "b\n" marks this request's response for responseCallback.
        activity.apiClient.startRequest
                ("GET",
                        activity.infoPrefs.getString("server_url", "").concat("/player_api.php?action=get_live_categories&username=").
                                concat(IntentExtras.prefTail(activity.infoPrefs, "password","", "password=", activity.infoPrefs.getString("username", "").concat("&"))),
                        "b\n", activity.responseCallback);
        // "_l" is the suffix that EpgFavouriteFilterListener also passes when checking whether a
        // live category is locked.
        activity.lockSuffix = "_l";
        // Only the live tab gets the lighter colour; the other three are reset, so one tab at a
        // time looks selected.
        activity.liveCategoriesTab.setBackgroundColor(0xFF212121);
        activity.seriesCategoriesTab.setBackgroundColor(0xFF000000);
        activity.movieCategoriesTab.setBackgroundColor(0xFF000000);
        activity.pinTab.setBackgroundColor(0xFF000000);
        activity.categoryList.setVisibility(View.VISIBLE);
        activity.pinForm.setVisibility(View.GONE);
    }
}
