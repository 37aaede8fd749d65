/*
 * Carries the retCode and message read from a login server response.
 */
package com.cmcc.wificity.login.net;

public final class ResponseData {
	public String message;
	public String retCode;
}
