/*
 * Long-press handler for an item list on the series-info screen that only returns true, which
 * marks the long press as consumed so no item click follows it.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoItemLongClickListener2 implements AdapterView.OnItemLongClickListener {

    public final SeriesinfoActivity activity;

    public SeriesinfoItemLongClickListener2(SeriesinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
