package com.cmcc.wificity.utils;

/** The login screen's name for ResultUtils. */
public final class LoginResultCodes extends ResultUtils {
	private LoginResultCodes() {
	}
}
