package com.cmcc.wificity.login.loginbean;

/** The answer to account.removeBind. */
public class UnbindResult {
	public String returnCode;
}
