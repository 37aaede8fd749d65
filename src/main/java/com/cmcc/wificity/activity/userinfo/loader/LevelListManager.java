/*
 * Parses a level-list response into UserLevelBean objects, one per entry of result.list, keeping
 * the server's order.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.UserLevelBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the level list with the levels the user has reached (grade.getList); null unless retCode is 000000. */
public class LevelListManager extends AbstractWebLoadManager<List<UserLevelBean>> {

	public LevelListManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<UserLevelBean> paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// A parse failure, a retCode other than 000000 or a missing result object gives null,
		// while a result with no list gives an empty list.
		if (json == null || !"000000".equals(json.optString("retCode")) || json.optJSONObject("result") == null) {
			return null;
		}
		List<UserLevelBean> list = new ArrayList<UserLevelBean>();
		JSONArray array = json.optJSONObject("result").optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			UserLevelBean bean = new UserLevelBean();
			// The gradeName value goes into the bean's time field; hasGet becomes false when
			// absent and right becomes an empty string.
			bean.setTime(item.optString("gradeName"));
			bean.setHasGet(item.optBoolean("hasGet"));
			bean.setRight(item.optString("right"));
			list.add(bean);
		}
		return list;
	}
}
