/*
 * Parses a task-rule response into UserTaskBean objects, one per entry of result.list, keeping the
 * server's order.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the user's tasks of one kind (award.getUserRule); null unless retCode is 000000. */
public class UserRuleLoadManager extends AbstractWebLoadManager<List<UserTaskBean>> {

	public UserRuleLoadManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<UserTaskBean> paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// A parse failure, a retCode other than 000000 or a missing result object gives null; a
		// result without list gives an empty list.
		if (json == null || !"000000".equals(json.optString("retCode")) || json.optJSONObject("result") == null) {
			return null;
		}
		List<UserTaskBean> list = new ArrayList<UserTaskBean>();
		JSONArray array = json.optJSONObject("result").optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			UserTaskBean task = new UserTaskBean();
			task.setRuleid(item.optString("ruleId"));
			task.setRuleCode(item.optString("ruleCode"));
			task.setRuleType(item.optString("ruleType"));
			// JSON and bean names differ: ruleName fills the task text, awardValue (read as a
			// string) fills the reward, and ruleId goes to setRuleid.
			task.setTask(item.optString("ruleName"));
			task.setRuleRemark(item.optString("ruleRemark"));
			task.setReward(item.optString("awardValue"));
			task.setCreateTime(item.optString("createTime"));
			list.add(task);
		}
		return list;
	}
}
