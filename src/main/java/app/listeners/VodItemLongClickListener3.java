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
    public boolean onItemLongClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
        return true;
    }
}
