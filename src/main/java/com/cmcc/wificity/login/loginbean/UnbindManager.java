/*
 * Sends the unbind request and keeps only the answer's retCode; text that isn't JSON gives null.
 */
package com.cmcc.wificity.login.loginbean;

import org.json.JSONObject;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

/** Sends account.removeBind and reads the answer's retCode into an UnbindResult. */
public class UnbindManager extends AbstractWebLoadManager<UnbindResult> {

	public UnbindManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected UnbindResult paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		if (json == null)
			return null;
		UnbindResult result = new UnbindResult();
		// The caller compares this code to decide whether the unbind worked.
		result.returnCode = StringUtil.optString(json, "retCode");
		return result;
	}
}
