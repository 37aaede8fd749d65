package com.cmcc.wificity.utils;

/** Address of the account server's JSON methods. */
public final class UrlConstants {
	public static final String ACCOUNT_URL = AppConfig.API_URL;

	private UrlConstants() {
	}
}
