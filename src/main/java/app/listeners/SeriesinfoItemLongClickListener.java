/*
 * Long-press listener for the series info list that does nothing but return true, which consumes
 * the press so no regular item click fires.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SeriesinfoActivity activity;
    public SeriesinfoItemLongClickListener(SeriesinfoActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
