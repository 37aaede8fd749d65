/*
 * Carries one lottery-draw answer. The return code, service name and error text are strings; the
 * hit count, remaining count and hit flag are ints that stay 0 unless set. The bean is
 * Serializable, so it can be passed as an Intent extra.
 */
package com.cmcc.wificity.activity.userinfo.bean;

import java.io.Serializable;

/** The answer to one lottery draw (mkt_lty_myJoin_req); a return code other than 000000 reads as action code -1. */
public class MyJoinBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String returnCode;
	private String serviceName;
	private String errorMsg;
	private int ltyHitCnt;
	private int ltyLeftCnt;
	private int ltyHitFlag;
	private String ltyJoinDetail;

	/**
	 * Any returnCode but "000000", null included, gives -1. Calling equals on the literal keeps a
	 * null code from throwing.
	 */
	public int getActionCode() {
		return "000000".equals(returnCode) ? 0 : -1;
	}

	/**
	 * The action message is errorMsg, returned whatever the code.
	 */
	public String getActionMessage() {
		return errorMsg;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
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

	public int getLtyHitFlag() {
		return ltyHitFlag;
	}

	public void setLtyHitFlag(int ltyHitFlag) {
		this.ltyHitFlag = ltyHitFlag;
	}

	public String getLtyJoinDetail() {
		return ltyJoinDetail;
	}

	public void setLtyJoinDetail(String ltyJoinDetail) {
		this.ltyJoinDetail = ltyJoinDetail;
	}
}
