package app.listeners;

import c.e.b.b.a.c_2;

import com.s9h.stariptv9.MainMenuActivity;

public class MainMenuAdCallback extends c_2 {
    public final MainMenuActivity activity;

    public MainMenuAdCallback(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(c.e.b.b.a.k error) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        this.activity.fallbackAd.b();
    }

    @Override
    public void e() {
    }

    @Override
    public void n() {
    }
}
