package com.cmcc.wificity.login.profile;

import android.content.Context;

import com.cmcc.wificity.login.manager.ThirdLoginManager;

/** Sends account.thirdBind; its answer has the same form as account.thirdLogin's. */
public class ThirdBindManager extends ThirdLoginManager {

	public ThirdBindManager(Context context, String url) {
		super(context, url);
	}
}
