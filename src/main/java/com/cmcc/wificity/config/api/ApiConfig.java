package com.cmcc.wificity.config.api;

/** Address of the market server's service proxy. */
public final class ApiConfig {
	public static final String SIGN_SERVICE_URL = "http://203.0.113.10:18083/mkt/service/proxy";

	private ApiConfig() {
	}
}
