package com.cmcc.wificity.activity.bean;

/** The user's sign-in reward state (mkt_qqjnzj_sts_req): three reward flags with their names and texts. */
public class ActivityDetailBean {
	public String returnCode;
	public String firstRewardFlag;
	public String firstRewardName;
	public String firstRewardInfo;
	public String secondRewardFlag;
	public String secondRewardName;
	public String secondRewardInfo;
	public String thirdRewardFlag;
	public String thirdRewardName;
	public String thirdRewardInfo;
}
