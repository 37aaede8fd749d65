/*
 * Parses an activity-detail reply into an AADetailSaleInfoBean over its "result" object and return
 * code.
 */
package com.cmcc.wificity.zactivityarea.task;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.zactivityarea.bean.AADetailSaleInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads one activity's detail (ams_act_detail_req). */
public class ActDetailTask extends AbstractWebLoadManager<AADetailSaleInfoBean> {
	public ActDetailTask(Context context, String url) {
		super(context, url);
	}

	@Override
	protected AADetailSaleInfoBean paserJSON(String data) {
		try {
			JSONObject root = new JSONObject(data);
			JSONObject result = root.optJSONObject("result");
			// A missing "result" becomes an empty object, so the getters return empty values
			// instead of failing. A reply that is not a JSON object returns null, which callers
			// must check.
			return new AADetailSaleInfoBean(result != null ? result : new JSONObject(), root.optString("returnCode"));
		} catch (JSONException e) {
			return null;
		}
	}
}
