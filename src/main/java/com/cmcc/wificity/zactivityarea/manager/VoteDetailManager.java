/*
 * Parses a vote-entry reply into an AADetailVoteInfoBean holding its "result" object and return
 * code.
 */
package com.cmcc.wificity.zactivityarea.manager;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.zactivityarea.bean.AADetailVoteInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads one vote entry for editing (ams_vote_item_detail_req). */
public class VoteDetailManager extends AbstractWebLoadManager<AADetailVoteInfoBean> {
	public VoteDetailManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected AADetailVoteInfoBean paserJSON(String data) {
		try {
			JSONObject root = new JSONObject(data);
			JSONObject result = root.optJSONObject("result");
			// A missing "result" is replaced by an empty object so the getters still work. Only a
			// reply that is not a JSON object yields null, which callers must check.
			return new AADetailVoteInfoBean(result != null ? result : new JSONObject(), root.optString("returnCode"));
		} catch (JSONException e) {
			return null;
		}
	}
}
