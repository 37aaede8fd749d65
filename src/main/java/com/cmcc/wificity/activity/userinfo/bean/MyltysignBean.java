/*
 * Holds one answer about the user's lottery and sign-in card counts. The return code, service name
 * and error text are strings, and the four counts are ints. A count left unset reads as 0, so a
 * missing value looks the same as a real zero.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** The user's lottery and sign-card counts (mkt_myltysign_info_req). */
public class MyltysignBean {
	private String errorMsg;
	private String returnCode;
	private String serviceName;
	private int ltyHitCnt;
	private int ltyLeftCnt;
	private int signinCardCnt;
	private int signinCardLeftCnt;

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * The code is returned as stored. Comparing it, for example against "000000" as other answers
	 * here do, is left to the caller.
	 */
	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getLtyHitCnt() {
		return ltyHitCnt;
	}

	public void setLtyHitCnt(int ltyHitCnt) {
		this.ltyHitCnt = ltyHitCnt;
	}

	public int getLtyLeftCnt() {
		return ltyLeftCnt;
	}

	public void setLtyLeftCnt(int ltyLeftCnt) {
		this.ltyLeftCnt = ltyLeftCnt;
	}

	public int getSigninCardCnt() {
		return signinCardCnt;
	}

	public void setSigninCardCnt(int signinCardCnt) {
		this.signinCardCnt = signinCardCnt;
	}

	public int getSigninCardLeftCnt() {
		return signinCardLeftCnt;
	}

	public void setSigninCardLeftCnt(int signinCardLeftCnt) {
		this.signinCardLeftCnt = signinCardLeftCnt;
	}
}
