/*
 * Builds UTF-8 string bodies for the activity server's proxy. The JSON params text is parsed and
 * nested under "params", next to the service name and a fixed callType of "001". PROXY_URL,
 * SERVER_URL and BASE_URL are the same address.
 */
package com.cmcc.wificity.zactivityarea;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/** The activity server's address and its {"serviceName","callType","params"} request bodies. */
public final class RequestFactory {
	public static final String PROXY_URL = "http://203.0.113.10:18083/ams/service/proxy";
	public static final String SERVER_URL = PROXY_URL;
	public static final String BASE_URL = PROXY_URL;

	private RequestFactory() {
	}

	public static HttpEntity buildEntity(String serviceName, String params) {
		try {
			JSONObject root = new JSONObject();
			root.put("serviceName", serviceName);
			root.put("callType", "001");
			// The params text is parsed rather than inserted as a string, so malformed JSON ends
			// in the null return below.
			root.put("params", new JSONObject(params));
			return new StringEntity(root.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Callers get null when parsing or encoding fails.
		return null;
	}

	public static HttpEntity buildRequestEntity(String serviceName, String params) {
		return buildEntity(serviceName, params);
	}

	public static HttpEntity buildRequest(String serviceName, String params) {
		return buildEntity(serviceName, params);
	}
}
