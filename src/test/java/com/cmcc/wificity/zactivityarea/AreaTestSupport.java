/*
 * Shared helpers for the activity-area tests. They poll the main looper until a condition holds.
 * They turn the proxy requests recorded by StandInServer into the params of one named service.
 * They also find a view in a tree by its exact text.
 */
package com.cmcc.wificity.zactivityarea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import standin.StandInServer;

/** Waits for the stand-in server's answers and reads what it received. */
final class AreaTestSupport {
	/**
	 * Up to 200 rounds: each one advances the main looper's clock by 50 ms and also sleeps 50 ms
	 * of real time so background threads can answer, about 10 s in all. The final assertTrue fails
	 * the test if the condition never held.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The params of every activity-service request of this name, oldest first. */
	static List<JSONObject> sent(String service) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// Holds the StandInServer class lock while walking received, as every reader of that list
		// in these tests does.
		synchronized (StandInServer.class) {
			for (StandInServer.Request request : StandInServer.received)
				if (request.path.equals("/ams/service/proxy")) {
					// Each proxy body is JSON naming its service in serviceName with its arguments
					// under params; getJSONObject throws if a matching body has no params.
					JSONObject body = new JSONObject(request.bodyText());
					if (service.equals(body.optString("serviceName")))
						list.add(body.getJSONObject("params"));
				}
		}
		return list;
	}

	static JSONObject lastSent(String service) throws Exception {
		List<JSONObject> list = sent(service);
		// Gives null when no request of that name was received.
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/**
	 * Depth-first over the view and then its children in order; returns the first exact text
	 * match, or null if none matches.
	 */
	static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}
}
