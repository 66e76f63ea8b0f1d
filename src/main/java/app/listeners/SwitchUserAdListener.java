package app.listeners;

import c.e.b.b.a.c_2;

import com.s9h.stariptv9.SwitchUserActivity;

public class SwitchUserAdListener extends c_2 {
    public final SwitchUserActivity switchUserActivity;

    public SwitchUserAdListener(SwitchUserActivity switchUserActivity) {
        this.switchUserActivity = switchUserActivity;
    }


    @Override
    public void a() {
    }

    @Override
    public void a(c.e.b.b.a.k error) {
    }


    @Override
    public void d() {
        this.switchUserActivity.interstitialAd.b();
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }

    @Override
    public void n() {
    }

}
