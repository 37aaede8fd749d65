/*
 * Builds the list of rules to display from result.list. Each element becomes a RuleBean holding
 * its fields and the first entry of its awardList. Rules whose id contains any of a fixed set of
 * codes are dropped before they are added.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.RuleBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleLoader extends
		AbstractWebLoadManager
{

	public RuleLoader( Context context, String s)
	{
		super( context, s);
	}

	@Override
	protected final Object paserJSON( String s)
	{
		ArrayList<RuleBean> arraylist = new ArrayList<RuleBean>();
		// A null, empty or "null" body, unparseable text, or a missing result returns null. Only a
		// missing or empty list returns an empty list.
		if(s == null || s.equals("") || s.equalsIgnoreCase("null"))
            return null;
        JSONObject object = DataUtils.stringToJsonObject(s);
        if(object == null)
            return null;
        if((object = object.optJSONObject("result")) == null)
            return null;
        JSONArray array = object.optJSONArray("list");
        if(array == null || array.length() == 0)
            return arraylist;
        for(int i = 0; i < array.length(); i++) {
            String ruleid;
            boolean match;
            RuleBean rule = new RuleBean();
            JSONObject jsonobject = array.optJSONObject(i);
            rule.setStatus(jsonobject.optString("status"));
            rule.setRewardCount(jsonobject.optString("rewardCount"));
            rule.setRuleType(jsonobject.optString("ruleType"));
            rule.setStartEffectiveTime(jsonobject.optString("startEffectiveTime"));
            rule.setRuleName(jsonobject.optString("ruleName"));
            rule.setRuleRemark(jsonobject.optString("ruleRemark"));
            ruleid = jsonobject.optString("ruleId");
            // ruleid must be non-null for the contains checks below.
            if(ruleid == null)
                ruleid = "";
            rule.setRuleId(ruleid);
            rule.setRuleCode(jsonobject.optString("ruleCode"));
            rule.setMessage(jsonobject.optString("message"));
            JSONArray jsonarray = jsonobject.optJSONArray("awardList");
            // Only the first award entry is read, including its limit value.
            if(jsonarray != null && jsonarray.length() > 0) {
                jsonobject = jsonarray.optJSONObject(0);
                rule.setAwardId(jsonobject.optString("awardId"));
                rule.setAwardName(jsonobject.optString("awardName"));
                rule.setAwardValue(jsonobject.optString("awardValue"));
                rule.setAwardLimtValue(jsonobject.optString("awardLimtValue"));
            }
            // rules with one of these ids are left out of the list
            match = ruleid.contains("000011") || ruleid.contains("000012") ||
            		ruleid.contains("000013") || ruleid.contains("000014") ||
            		ruleid.contains("000015") || ruleid.contains("000016") ||
            		ruleid.contains("000017") || ruleid.contains("000019") ||
            		ruleid.contains("000022") || ruleid.contains("000023") ||
            		ruleid.contains("000024") || ruleid.contains("000025") ||
            		ruleid.contains("000026") || ruleid.contains("000027") ||
            		ruleid.contains("000028");
            // contains matches anywhere in the id, so "X000012Y" is dropped while "X000018Y" is
            // kept, because "000018" is not among the listed codes.
            if(!match)
                arraylist.add(rule);
        }

        return arraylist;
    }
}
