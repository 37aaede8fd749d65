/*
 * Parses an award-rule response into UserGradeInfo objects, one per entry of result.list, copying
 * rule id, name, total count and award value.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.UserGradeInfo;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the award rules with the user's count under each (award.getCompRule); null unless retCode is 000000. */
public class AwardRuleManager extends AbstractWebLoadManager<List<UserGradeInfo>> {

	public AwardRuleManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<UserGradeInfo> paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// A null parsed object, a retCode other than 000000 or a missing result object each give
		// null. This lets callers tell failure apart from an empty rule list.
		if (json == null || !"000000".equals(json.optString("retCode")) || json.optJSONObject("result") == null) {
			return null;
		}
		List<UserGradeInfo> list = new ArrayList<UserGradeInfo>();
		JSONArray array = json.optJSONObject("result").optJSONArray("list");
		// A result without list leaves the list empty; optInt gives 0 for counts that are absent
		// or not numeric.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			UserGradeInfo info = new UserGradeInfo();
			info.setRuleId(item.optString("ruleId"));
			info.setRuleName(item.optString("ruleName"));
			info.setTotalCount(item.optInt("totalCount"));
			info.setAwardValue(item.optInt("awardValue"));
			list.add(info);
		}
		return list;
	}
}
