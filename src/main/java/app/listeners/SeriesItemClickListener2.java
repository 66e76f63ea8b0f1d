/*
 * Item-click listener for the series screen whose handler has an empty body, so a tap on a list
 * item does nothing here.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesItemClickListener2 implements AdapterView.OnItemClickListener {
    public final SeriesActivity activity;
    public SeriesItemClickListener2(SeriesActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

    }
}
