/*
 * Holds one task rule of the award.getRule answer, with each field a string as set. Getters exist
 * for the rule's name, remark, id and award value. Status, counts, type, start time, code,
 * message, award id and name, and the limit value are kept without one. Nothing is parsed or
 * checked, so numeric values stay text and unset fields are null.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** One task rule (award.getRule). */
public class RuleBean {
	private String status;
	/**
	 * rewardCount and awardLimtValue are strings too, so comparing them means parsing them first.
	 */
	private String rewardCount;
	private String ruleType;
	private String startEffectiveTime;
	private String ruleName;
	private String ruleRemark;
	private String ruleId;
	private String ruleCode;
	private String message;
	private String awardId;
	private String awardName;
	/**
	 * getAwardValue hands back this text unchanged.
	 */
	private String awardValue;
	private String awardLimtValue;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRewardCount(String rewardCount) {
		this.rewardCount = rewardCount;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public void setStartEffectiveTime(String startEffectiveTime) {
		this.startEffectiveTime = startEffectiveTime;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getRuleRemark() {
		return ruleRemark;
	}

	public void setRuleRemark(String ruleRemark) {
		this.ruleRemark = ruleRemark;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public void setAwardName(String awardName) {
		this.awardName = awardName;
	}

	public String getAwardValue() {
		return awardValue;
	}

	public void setAwardValue(String awardValue) {
		this.awardValue = awardValue;
	}

	public void setAwardLimtValue(String awardLimtValue) {
		this.awardLimtValue = awardLimtValue;
	}
}
