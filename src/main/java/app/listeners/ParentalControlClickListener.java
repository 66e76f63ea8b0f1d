/*
 * Marks the info tab as selected, giving it #212121 while the other tabs go back to black. It
 * hides the category list and shows the hint layout. Each tab's own handler must reset the others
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
        // highlight the info tab and show its content
        activity.categoriesTab.setBackgroundColor(Color.BLACK);
        activity.passwordTab.setBackgroundColor(Color.BLACK);
        activity.lockTab.setBackgroundColor(Color.BLACK);
        activity.lockTab.setBackgroundColor(Color.BLACK);
        activity.infoTab.setBackgroundColor(Color.parseColor("#212121"));
        activity.categoryList.setVisibility(View.GONE);
        activity.hintLayout.setVisibility(View.VISIBLE);
    }
}
