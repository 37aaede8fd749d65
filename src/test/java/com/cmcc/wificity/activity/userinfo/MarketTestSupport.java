package com.cmcc.wificity.activity.userinfo;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.robolectric.Robolectric;

import standin.MarketServer;
import standin.StandInServer;

/** Starts screens the way the app does and signs a seeded user in as the login screen leaves it, with a session the market stand-in knows. */
public final class MarketTestSupport {
	private MarketTestSupport() {
	}

	public static void signIn(String userId) throws Exception {
		StandInServer.start();
		MarketServer.reset();
		MarketServer.sessions.put("token-" + userId, userId);
		PreferenceUtils p = PreferenceUtils.getInstance();
		p.SetSettingBoolean("is_login", true);
		p.SetSettingString("user_userId", userId);
		p.SetSettingString("usertokenId", "token-" + userId);
		p.SetSettingString("phone", "13800000001");
	}

	/** Waits for the screen the activity starts next and starts it. */
	public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}
}
