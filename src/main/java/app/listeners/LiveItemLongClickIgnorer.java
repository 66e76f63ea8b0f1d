/*
 * Consumes long presses on live list items: returning true marks each event as handled, so it is
 * not passed on and nothing else happens.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.LiveActivity;

public  class LiveItemLongClickIgnorer implements AdapterView.OnItemLongClickListener {
	public final LiveActivity activity;

	public LiveItemLongClickIgnorer(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return true;
	}
}
