/*
 * Parses a token-list response into UserTokenBean objects, one per entry of result.list. Each
 * carries the token text, its image, a remark and the creation time as strings.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.UserTokenBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the gate tokens the user holds (grade.getUserRoomInfo); null unless retCode is 000000. */
public class TokenListManager extends AbstractWebLoadManager<List<UserTokenBean>> {

	public TokenListManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<UserTokenBean> paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// Null is kept for failure. An empty list therefore means the server answered 000000 with
		// a result object but listed no tokens, because the array null check sits in the loop
		// condition.
		if (json == null || !"000000".equals(json.optString("retCode")) || json.optJSONObject("result") == null) {
			return null;
		}
		List<UserTokenBean> list = new ArrayList<UserTokenBean>();
		JSONArray array = json.optJSONObject("result").optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			UserTokenBean token = new UserTokenBean();
			// Absent fields become empty strings through optString rather than null.
			token.setToken(item.optString("token"));
			token.setTokenImg(item.optString("tokenImg"));
			token.setTokenRemark(item.optString("tokenRemark"));
			token.setCreatTime(item.optString("creatTime"));
			list.add(token);
		}
		return list;
	}
}
