package app.listeners;

import c.e.b.b.a.c_2;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.SettingsActivity;

public class MainMenuSettingsCallback extends c_2 {
    public final MainMenuActivity activity;

    public MainMenuSettingsCallback(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void a() {
        this.activity.loginIntent.setClass(this.activity.getApplicationContext(), SettingsActivity.class);
        this.activity.startActivity(this.activity.loginIntent);
    }

    @Override
    public void a(c.e.b.b.a.k error) {
    }

    @Override
    public void c() {
        this.activity.loginIntent.setClass(this.activity.getApplicationContext(), SettingsActivity.class);
        this.activity.startActivity(this.activity.loginIntent);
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
