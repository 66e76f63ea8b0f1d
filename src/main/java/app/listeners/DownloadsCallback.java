package app.listeners;

import c.e.b.b.a.c_2;

import com.s9h.stariptv9.DownloadsActivity;

public class DownloadsCallback extends c_2 {
    public final DownloadsActivity activity;

    public DownloadsCallback(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(c.e.b.b.a.k errorCode) {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        activity.adView.b();
    }

    @Override
    public void e() {

    }

    @Override
    public void n() {

    }
}
