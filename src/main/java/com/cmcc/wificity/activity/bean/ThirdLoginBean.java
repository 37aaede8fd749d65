package com.cmcc.wificity.activity.bean;

import com.cmcc.wificity.login.loginbean.Wicityer;

/** The answer to account.thirdLogin / account.thirdBind: its result code and, on success, the session. */
public class ThirdLoginBean {
	private final String retCode;
	private final Wicityer result;

	public ThirdLoginBean(String retCode, Wicityer result) {
		this.retCode = retCode;
		this.result = result;
	}

	public String getRetCode() {
		return retCode;
	}

	public Wicityer getResult() {
		return result;
	}
}
