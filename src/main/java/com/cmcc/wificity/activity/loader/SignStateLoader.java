/*
 * Parses the sign-in reward answer into an ActivityDetailBean without checking returnCode, so the
 * caller has to judge success itself. If "result" is missing or is not an object, it is treated as
 * empty. In that case each reward flag falls back to "0" and each name and text to an empty
 * string. For example, {"returnCode":"000000"} gives the flags "0", "0" and "0".
 */
package com.cmcc.wificity.activity.loader;

import android.content.Context;

import com.cmcc.wificity.activity.bean.ActivityDetailBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/** Reads the user's sign-in reward state from mkt_qqjnzj_sts_req; null when the text is not JSON. */
public class SignStateLoader extends AbstractWebLoadManager<ActivityDetailBean> {

	public SignStateLoader(Context context, String url) {
		super(context, url);
	}

	@Override
	protected ActivityDetailBean paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		if (json == null) {
			return null;
		}
		JSONObject result = json.optJSONObject("result");
		if (result == null) {
			// An empty object lets the reads below fall back to their defaults instead of dealing
			// with a null result.
			result = new JSONObject();
		}
		ActivityDetailBean bean = new ActivityDetailBean();
		bean.returnCode = json.optString("returnCode");
		bean.firstRewardFlag = result.optString("firstRewardFlag", "0");
		bean.firstRewardName = result.optString("firstRewardName");
		bean.firstRewardInfo = result.optString("firstRewardInfo");
		bean.secondRewardFlag = result.optString("secondRewardFlag", "0");
		bean.secondRewardName = result.optString("secondRewardName");
		bean.secondRewardInfo = result.optString("secondRewardInfo");
		bean.thirdRewardFlag = result.optString("thirdRewardFlag", "0");
		bean.thirdRewardName = result.optString("thirdRewardName");
		bean.thirdRewardInfo = result.optString("thirdRewardInfo");
		return bean;
	}
}
