package app.listeners;

import c.e.b.b.a.c_2;
import c.e.b.b.a.k;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.SettingsActivity;

public class LiveMenuAction extends c_2 {
    public final LiveActivity activity;

    public LiveMenuAction(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k error) {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    @Override
    public void n() {

    }

    @Override
    public void a() {
        activity.shareIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
        activity.startActivity(activity.shareIntent);
    }
}
