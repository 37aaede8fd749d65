package com.cmcc.wificity.login.manager;

import android.content.Context;

import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

/** Sends account.login or account.createCustmer and reads the answer into a Wicityer. */
public class LoginManager extends AbstractWebLoadManager<Wicityer> {

	public LoginManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Wicityer paserJSON(String data) {
		return Wicityer.parse(DataUtils.stringToJsonObject(data));
	}
}
