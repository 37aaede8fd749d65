/*
 * Holds one entry of an activity-list reply, copied field by field from its JSON item when built.
 * It also keeps the reply-wide return code and total count, which every entry of the same page
 * repeats. Missing item keys are stored as empty strings.
 */
package com.cmcc.wificity.zactivityarea.bean;

import org.json.JSONObject;

/** One activity of the activity list, with the list reply's return code and total. */
public class ActivityBean {
	private String actId, actName, actStatus, actTypeId, tplId, signupFlag, cmtNum, actMethod, requestUrl, actTime;
	private String returnCode;
	/**
	 * The total of the whole result set as the server reported it, not the size of this page.
	 * ActivityListTask passes 0 when the reply leaves it out.
	 */
	private int totalResults;

	public ActivityBean(JSONObject item, String returnCode, int totalResults) {
		actId = item.optString("actId");
		actName = item.optString("actName");
		actStatus = item.optString("actStatus");
		actTypeId = item.optString("actTypeId");
		tplId = item.optString("tplId");
		signupFlag = item.optString("signupFlag");
		cmtNum = item.optString("cmtNum");
		actMethod = item.optString("actMethod");
		requestUrl = item.optString("requestUrl");
		actTime = item.optString("actTime");
		this.returnCode = returnCode;
		this.totalResults = totalResults;
	}

	public String getActId() {
		return actId;
	}

	public String getActName() {
		return actName;
	}

	public String getActStatus() {
		return actStatus;
	}

	public String getActTypeId() {
		return actTypeId;
	}

	public String getTplId() {
		return tplId;
	}

	public String getSignupFlag() {
		return signupFlag;
	}

	public String getCmtNum() {
		return cmtNum;
	}

	public String getActMethod() {
		return actMethod;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public String getActTime() {
		return actTime;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public int getTotalResults() {
		return totalResults;
	}
}
