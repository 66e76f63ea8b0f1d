/*
 * Long-press listener for series items that takes no action but returns true, which consumes the
 * press so no ordinary click follows.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SeriesActivity activity;
    public SeriesItemLongClickListener(SeriesActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
