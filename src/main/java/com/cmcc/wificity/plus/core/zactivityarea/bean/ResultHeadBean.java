package com.cmcc.wificity.plus.core.zactivityarea.bean;

/** The return code of an activity-service reply. */
public class ResultHeadBean {

	private String returnCode;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
}
