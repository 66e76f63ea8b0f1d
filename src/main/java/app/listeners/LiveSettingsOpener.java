package app.listeners;

import c.e.b.b.a.c_2;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.SettingsActivity;

public  class LiveSettingsOpener extends c_2 {
	public final LiveActivity activity;

	public LiveSettingsOpener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void n() {
	}

	@Override
	public void e() {
	}

	@Override
	public void d() {
	}

	@Override
	public void c() {
	}

	@Override
	public void a(c.e.b.b.a.k k) {
	}

	@Override
	public void a() {
		activity.shareIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
		activity.startActivity(activity.shareIntent);
	}
}
