/*
 * Sends the push on/off request and packs the answer's code and message into a CollectionResp.
 * Unparseable text gives null.
 */
package com.cmcc.wificity.login.manager;

import org.json.JSONObject;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

/** Sends the push service's switchStatus and reads its {"code","message"} answer ("0" is success) into a CollectionResp. */
public class PushSwitchWebManager extends AbstractWebLoadManager<CollectionResp> {

	public PushSwitchWebManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected CollectionResp paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// This answer uses "code" where the account methods use "retCode".
		return json == null ? null : new CollectionResp(StringUtil.optString(json, "code"), StringUtil.optString(json, "message"));
	}
}
