/*
 * Drives the app under Robolectric as one JUnit test. It starts StandInServer and PhoneHost,
 * builds the chosen activity, and pumps the main looper in 100 ms steps until that activity starts
 * another or the time runs out. If one was started, it builds that one from the same intent and
 * idles it for the same seconds. The final screen's shown texts are printed depth-first and its
 * decor view is drawn into a PNG named after the activity class.
 */
package com.cmcc.cqcity.busmaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric, starts the launcher screen (or -Dactivity=...), lets the main looper
 * run a few seconds, prints the screen's visible texts and writes its picture to target/screens/.
 * Run with: mvn -q test -Dtest=Start [-Dactivity=class] [-Dseconds=n]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		standin.StandInServer.start();
		PhoneHost.setUp();
		String name = System.getProperty("activity", "com.cmcc.wificity.bus.smartbus.SmartBusMainActivity");
		// An unknown name throws ClassNotFoundException and a class that isn't an Activity
		// ClassCastException, each ending the run.
		Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
		Intent next = null;
		// With the default of 3 seconds the deadline is 3000 ms away; each round advances the
		// looper clock 100 ms and sleeps 100 ms of real time for background threads, so about 30
		// rounds, stopping at the first started activity.
		for (long end = System.currentTimeMillis() + 1000 * Long.getLong("seconds", 3); next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(activity).getNextStartedActivity();
		}
		// Only one hop is followed, and an intent without a component leaves the first screen as
		// the result.
		if (next != null && next.getComponent() != null) {
			System.out.println("started " + next.getComponent().getClassName());
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 3)));
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("screen " + activity.getClass().getName());
		printTexts(root);
		// A zero width means no layout pass ran; createBitmap rejects a zero size, so the view is
		// laid out at the display size first.
		if (root.getWidth() == 0) {
			int w = activity.getResources().getDisplayMetrics().widthPixels, h = activity.getResources().getDisplayMetrics().heightPixels;
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		// The folder is made relative to the working directory, normally the project root under
		// Maven.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// isShown is false when the view or any ancestor isn't visible, so hidden subtrees are
		// skipped whole.
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
