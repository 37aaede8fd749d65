package com.cmcc.wificity.common.net;

import com.cmcc.wificity.config.api.ApiConfig;

/** Address of the market server's service proxy. */
public final class RequestConstants {
	public static final String MKT_SERVICE_URL = ApiConfig.SIGN_SERVICE_URL;

	private RequestConstants() {
	}
}
