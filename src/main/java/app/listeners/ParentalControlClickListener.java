/*
 * Marks the PIN tab as selected, giving it #212121 while the other tabs go back to black. It
 * hides the category list and shows the PIN form. Each tab's own handler must reset the others
 * the same way, or two tabs could stay highlighted.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.ParentalControlActivity;

public class ParentalControlClickListener implements View.OnClickListener {
    public final ParentalControlActivity activity;

    public ParentalControlClickListener(ParentalControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // highlight the PIN tab and show its content
        activity.movieCategoriesTab.setBackgroundColor(Color.BLACK);
        activity.seriesCategoriesTab.setBackgroundColor(Color.BLACK);
        activity.liveCategoriesTab.setBackgroundColor(Color.BLACK);
        activity.liveCategoriesTab.setBackgroundColor(Color.BLACK);
        activity.pinTab.setBackgroundColor(Color.parseColor("#212121"));
        activity.categoryList.setVisibility(View.GONE);
        activity.pinForm.setVisibility(View.VISIBLE);
    }
}
