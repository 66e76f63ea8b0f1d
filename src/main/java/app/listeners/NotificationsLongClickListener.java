/*
 * Consumes long presses on notification list items without doing anything else.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.NotificationsActivity;

public class NotificationsLongClickListener implements AdapterView.OnItemLongClickListener {

    public final NotificationsActivity notificationsActivity;

    public NotificationsLongClickListener(NotificationsActivity notificationsActivity) {
        this.notificationsActivity = notificationsActivity;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true marks the long press handled, so no further long-press handling runs.
        return true;
    }
}
