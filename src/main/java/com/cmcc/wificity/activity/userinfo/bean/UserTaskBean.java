/*
 * One task of the award.getUserRule answer, made of seven strings, each with its own getter and
 * setter and no checks, so unset fields read as null. Values such as reward and createTime are
 * kept as text, and any date or number handling is left to whoever shows the task.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** One task of the user (award.getUserRule). */
public class UserTaskBean {
	/**
	 * The id field is spelled ruleid here, unlike ruleId in RuleBean, and its accessors follow
	 * that spelling.
	 */
	private String ruleid;
	private String ruleCode;
	private String ruleType;
	private String task;
	private String ruleRemark;
	private String reward;
	private String createTime;

	public String getRuleid() {
		return ruleid;
	}

	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}

	public String getRuleCode() {
		return ruleCode;
	}

	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}

	public String getRuleType() {
		return ruleType;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public String getTask() {
		return task;
	}

	public void setTask(String task) {
		this.task = task;
	}

	public String getRuleRemark() {
		return ruleRemark;
	}

	public void setRuleRemark(String ruleRemark) {
		this.ruleRemark = ruleRemark;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
