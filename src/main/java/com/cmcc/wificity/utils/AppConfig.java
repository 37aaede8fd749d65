package com.cmcc.wificity.utils;

/** Addresses of the account server (its JSON methods are posted to the root, news under /cqCityAppFM) and of its images. */
public final class AppConfig {
	public static final String API_URL = "http://203.0.113.10:8080";
	public static final String SERVER_URL = API_URL;
	public static final String serverUrl = API_URL;
	public static final String BASE_URL = API_URL;
	public static final String baseUrl = API_URL;
	public static final String URL_SERVICE = API_URL;
	public static final String LOGIN_URL = API_URL;
	public static final String serviceUrl = API_URL;
	public static final String awardUrl = API_URL;
	public static final String LIUCHENG_SERVER_V20 = API_URL;
	public static final String imageBaseUrl = "http://203.0.113.10:8090";
	public static final String IMAGE_BASE_URL = imageBaseUrl;

	private AppConfig() {
	}
}
