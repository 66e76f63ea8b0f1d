/*
 * Click handler for VodActivity whose onClick is empty, so clicks on its view trigger nothing.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.VodActivity;

public class VodClickListener2 implements View.OnClickListener {

    public final VodActivity activity;

    public VodClickListener2(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }

}
