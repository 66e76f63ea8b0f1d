package app.listeners;

import c.e.b.b.a.c_2;

import com.s9h.stariptv9.RecordsActivity;

public class RecordsAdListener extends c_2 {

    public final RecordsActivity activity;

    public RecordsAdListener(RecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.b.a.k loadAdError) {
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        activity.interstitialAd.b();
    }

    @Override
    public void e() {
    }

    @Override
    public void n() {
    }

}
