/*
 * Holds one comment entry copied from its JSON item at construction, with missing keys stored as
 * empty strings. Every comment of a page carries the same reply-level return code and total count,
 * so any one of them can report those values.
 */
package com.cmcc.wificity.zactivityarea.bean;

import org.json.JSONObject;

/** One comment of an activity, with the list reply's return code and total. */
public class CMTBean {
	private String cmtId, userName, cmtContent, cmtTime;
	private String returnCode;
	private int totalResults;

	public CMTBean(JSONObject item, String returnCode, int totalResults) {
		cmtId = item.optString("cmtId");
		userName = item.optString("userName");
		cmtContent = item.optString("cmtContent");
		cmtTime = item.optString("cmtTime");
		this.returnCode = returnCode;
		this.totalResults = totalResults;
	}

	public String getCmtId() {
		return cmtId;
	}

	public String getUserName() {
		return userName;
	}

	public String getCmtContent() {
		return cmtContent;
	}

	public String getCmtTime() {
		return cmtTime;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public int getTotalResults() {
		return totalResults;
	}
}
