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
    public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
        activity.playIntent.putExtra("position", String.valueOf((long) (p3)));
    }

}
