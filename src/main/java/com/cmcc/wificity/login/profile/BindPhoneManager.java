/*
 * Sends an account request whose answer has only a retCode and a message, packed into a
 * CollectionResp. Unparseable text gives null.
 */
package com.cmcc.wificity.login.profile;

import org.json.JSONObject;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

/** Sends an account.* method whose answer is only {"retCode","message"}, read into a CollectionResp. */
public class BindPhoneManager extends AbstractWebLoadManager<CollectionResp> {

	public BindPhoneManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected CollectionResp paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// Reads "retCode" here; the push switch answer reads "code" instead.
		return json == null ? null : new CollectionResp(StringUtil.optString(json, "retCode"), StringUtil.optString(json, "message"));
	}
}
