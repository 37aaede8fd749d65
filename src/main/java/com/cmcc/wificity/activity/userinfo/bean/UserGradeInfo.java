/*
 * One rule of the award.getCompRule answer. The rule id and name are strings, while the count and
 * award value are ints. The ints default to 0 when never set and the strings to null.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** One award rule with the user's count under it (award.getCompRule). */
public class UserGradeInfo {
	private String ruleId;
	private String ruleName;
	private int totalCount;
	private int awardValue;

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getAwardValue() {
		return awardValue;
	}

	public void setAwardValue(int awardValue) {
		this.awardValue = awardValue;
	}
}
