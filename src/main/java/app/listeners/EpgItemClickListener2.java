/*
 * Item click listener tied to an EpgActivity whose onItemClick does nothing, so taps on its list
 * have no effect.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.EpgActivity;

public class EpgItemClickListener2 implements AdapterView.OnItemClickListener {

    public final EpgActivity activity;

    public EpgItemClickListener2(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
