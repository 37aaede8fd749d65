/*
 * Parses the login server's response body into a ResponseData holding only its retCode and message
 * fields.
 */
package com.cmcc.wificity.login.net;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

import org.json.JSONObject;

public final class LoginWebManager extends AbstractWebLoadManager {

	public LoginWebManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final Object paserJSON(String responseBody) {
		ResponseData responseData = null;
		if (null != responseBody && !responseBody.equals("")) {
			JSONObject jsonObject = DataUtils.stringToJsonObject(responseBody);
			responseData = new ResponseData();
			responseData.retCode = StringUtil.optString(jsonObject, "retCode");
			responseData.message = StringUtil.optString(jsonObject, "message");
		}
		// Null for a null or empty body; the listeners treat null as a failed request.
		return responseData;
	}

}
