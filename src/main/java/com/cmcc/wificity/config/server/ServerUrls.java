package com.cmcc.wificity.config.server;

import com.cmcc.wificity.config.api.ApiConfig;

/** Address of the market server's service proxy. */
public final class ServerUrls {
	public static final String MARKET_SERVICE_URL = ApiConfig.SIGN_SERVICE_URL;

	private ServerUrls() {
	}
}
