package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cmcc.wificity.activity.UserCentreTestSupport;

import org.robolectric.Robolectric;

import standin.MarketServer;

/** Starts screens the way the app does and logs the seed user 10001 (13800000001 / abc123) in through the login screen. */
public final class MarketTestSupport {
	private MarketTestSupport() {
	}

	public static void logIn() throws Exception {
		MarketServer.reset();
		UserCentreTestSupport.logIn();
	}

	/** Waits for the screen the activity starts next and starts it. */
	public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}
}
