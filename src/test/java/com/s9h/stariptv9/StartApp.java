/*
 * Runs MainActivity under Robolectric after StandInServers.start(), waits for it to launch another
 * activity, then builds that activity from the captured intent. It prints the activity's visible
 * text and saves a PNG of its window. Robolectric runs posted work only when the test idles the
 * main looper, so each wait sleeps and then idles it. print walks the view tree depth first.
 */
package com.s9h.stariptv9;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServers;

/** Start command (README "Start"): mvn -o test -Dtest=StartApp. Starts the app and shows its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void start() throws Exception {
		StandInServers.start();
		try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
			Intent next = null;
			// Polls every 20 ms for up to 10 seconds; if nothing starts, next stays null and the
			// following line throws NullPointerException.
			for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
				Thread.sleep(20);
				shadowOf(getMainLooper()).idle();
				next = shadowOf(main.get()).getNextStartedActivity();
			}
			// Loads the started component's class so the same intent, extras included, can drive
			// that activity.
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			try (ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, next).setup()) {
				// Waits a second, then runs whatever the main looper has queued, so posted UI
				// updates show up in the dump and screenshot.
				Thread.sleep(1000);
				shadowOf(getMainLooper()).idle();
				View root = c.get().getWindow().getDecorView();
				System.out.println("First screen: " + screen.getSimpleName());
				print(root);
				// The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes the
				// draw produce real pixels.
				Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bmp));
				new File("target/screenshots").mkdirs();
				try (FileOutputStream out = new FileOutputStream("target/screenshots/start.png")) {
					bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("Screenshot: target/screenshots/start.png");
			}
		}
	}

	static void print(View view) {
		// A hidden or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Empty text falls back to the hint in brackets, printing [null] when there is no hint
			// either.
			System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
