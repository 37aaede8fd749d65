/*
 * Reads the user's sign-in state from a response into a SignInfoBean. The bean holds the
 * signed-day count as text and whether today is already signed.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import org.json.JSONObject;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

/** Sends award.queryAttInfo and reads {"retCode","result":{"attDays","isAttToday"}}; null unless retCode is 000000. */
public class SignInfoLoader extends AbstractWebLoadManager<SignInfoBean> {

	public SignInfoLoader(Context context, String url) {
		super(context, url);
	}

	@Override
	protected SignInfoBean paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		if (json == null || !"000000".equals(json.optString("retCode")) || json.optJSONObject("result") == null)
			return null;
		JSONObject r = json.optJSONObject("result");
		// A missing attDays falls back to "0" and a missing isAttToday to false, so a result
		// object with neither key still yields a bean.
		return new SignInfoBean(r.optString("attDays", "0"), r.optBoolean("isAttToday"));
	}
}
