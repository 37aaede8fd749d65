/*
 * Sends a third-party sign-in and wraps the parsed session, with its result code pulled out, in a
 * ThirdLoginBean.
 */
package com.cmcc.wificity.login.manager;

import android.content.Context;

import com.cmcc.wificity.activity.bean.ThirdLoginBean;
import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

/** Sends account.thirdLogin (or account.thirdBind) and reads the answer into a ThirdLoginBean. */
public class ThirdLoginManager extends AbstractWebLoadManager<ThirdLoginBean> {

	public ThirdLoginManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected ThirdLoginBean paserJSON(String data) {
		Wicityer w = Wicityer.parse(DataUtils.stringToJsonObject(data));
		// Null from the parser, meaning text that isn't JSON, is passed on as null.
		return w == null ? null : new ThirdLoginBean(w.getWicityerRet(), w);
	}
}
