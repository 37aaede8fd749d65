/*
 * One bean serves both the sign-in log answer and a make-up sign-in answer. SignInfoListener reads
 * only the message and retCode of the latter. The int fields read 0 when unset.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** The user's sign-in days in a date range (account.querySignInLog) or the answer to a make-up sign-in. */
public class SignInLogBean {
	private String message;
	private String retCode;
	private int totalResults;
	private int aatDate;
	/**
	 * getList returns this same array, not a copy, and setList stores the array it is given.
	 * Changes through either reference show in the other.
	 */
	private String[] list;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public int getTotalResults() {
		return totalResults;
	}

	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}

	public int getAatDate() {
		return aatDate;
	}

	public void setAatDate(int aatDate) {
		this.aatDate = aatDate;
	}

	public String[] getList() {
		return list;
	}

	public void setList(String[] list) {
		this.list = list;
	}
}
