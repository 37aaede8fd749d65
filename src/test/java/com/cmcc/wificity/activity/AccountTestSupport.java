package com.cmcc.wificity.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import standin.AccountServer;
import standin.PeopleServer;
import standin.StandInServer;

/** Starts screens as the app does, waits for the account stand-in's answers and reads what it received. */
public final class AccountTestSupport {
	private AccountTestSupport() {
	}

	/** The account and people stand-ins back to their seed, no QQ session and no QQ result queued. */
	public static void reset() throws Exception {
		StandInServer.start();
		AccountServer.reset();
		PeopleServer.reset();
		WicityValidationLoginActivity.mTencent = null;
		com.tencent.tauth.c.reset();
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Waits for the screen the activity starts next and starts it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** The params of every account-server call of this method, oldest first. */
	public static List<JSONObject> sent(String method) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		synchronized (StandInServer.class) {
			for (StandInServer.Request request : StandInServer.received)
				if ("203.0.113.10:8080".equals(request.host) && request.body != null && request.body.length > 0
						&& request.bodyText().startsWith("{")) {
					JSONObject body = new JSONObject(request.bodyText());
					if (method.equals(body.optString("method")))
						list.add(body.getJSONObject("params"));
				}
		}
		return list;
	}
}
