package com.cmcc.wificity.login.loginbean;

import android.content.Context;

/** The login screens' name for UserInfoLoadManager. */
public class UserInfoManager extends UserInfoLoadManager {

	public UserInfoManager(Context context, String url) {
		super(context, url);
	}
}
