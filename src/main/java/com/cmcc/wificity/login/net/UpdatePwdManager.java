/*
 * Sends a password change and copies the answer's retCode and message into a ResponseData.
 * Unparseable text gives null.
 */
package com.cmcc.wificity.login.net;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

import org.json.JSONObject;

/** Sends account.updatepwd and reads {"retCode","message"} into a ResponseData. */
public final class UpdatePwdManager extends AbstractWebLoadManager<ResponseData> {

	public UpdatePwdManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected ResponseData paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// Null means the text didn't parse; a refused change comes back as a non-null response
		// carrying its code.
		if (json == null)
			return null;
		ResponseData response = new ResponseData();
		response.retCode = StringUtil.optString(json, "retCode");
		response.message = StringUtil.optString(json, "message");
		return response;
	}
}
