/*
 * Consumes long presses on the series category list without doing anything else.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.SeriesActivity;

public class CategoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final SeriesActivity activity;

    public CategoryItemLongClickListener(SeriesActivity ref) {
        activity = ref;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true marks the long press as handled, so no click is delivered after it.
        return true;
    }
}
