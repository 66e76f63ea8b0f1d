/*
 * Click handler on the live screen that does nothing when clicked; it only keeps the activity it
 * was built with.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveClickListener3 implements View.OnClickListener {

    public final LiveActivity activity;

    public LiveClickListener3(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
