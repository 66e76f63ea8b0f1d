/*
 * Item-click handler that writes the tapped position into activity.playIntent as the string extra
 * "position". For example, the third row gives "2". It starts nothing itself.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.VodActivity;

public class VodItemClickListener implements AdapterView.OnItemClickListener {

    public final VodActivity activity;

    public VodItemClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.playIntent.putExtra("position", String.valueOf(position));
    }

}
