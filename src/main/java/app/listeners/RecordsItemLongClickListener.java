/*
 * A long-click listener for the records list that only returns true, so the long press counts as
 * handled and no item click follows it.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.RecordsActivity;

public class RecordsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final RecordsActivity activity;

    public RecordsItemLongClickListener(RecordsActivity recordsActivity) {
        this.activity = recordsActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {

            return true;
    }
}
