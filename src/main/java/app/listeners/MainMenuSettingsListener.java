package app.listeners;

import c.e.b.b.a.AdListener;
import c.e.b.b.a.k;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.SettingsActivity;

public class MainMenuSettingsListener extends AdListener {

    public final MainMenuActivity activity;

    public MainMenuSettingsListener(MainMenuActivity a) {
        activity = a;
    }

    @Override
    public void a(k error) {

    }

    @Override
    public void a() {
        activity.loginIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
        activity.startActivity(activity.loginIntent);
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
}
