/*
 * Long-press handler for VOD items that takes no action but returns true, which consumes the
 * gesture so no regular click follows it.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.VodActivity;

public class VodItemLongClickListener3 implements AdapterView.OnItemLongClickListener {

    public final VodActivity activity;

    public VodItemLongClickListener3(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        return true;
    }
}
