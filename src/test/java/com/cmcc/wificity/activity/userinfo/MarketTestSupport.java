package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import standin.MarketServer;
import standin.StandInServer;

/** Signs a seeded user in as the login screen leaves it, with a session the market stand-in knows. */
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
}
