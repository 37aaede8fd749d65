// Stand-in for the QQ SDK's session token (held in com.tencent.connect.b.t's field a_3).
package com.tencent.connect.b;

/** Access token, its expiry and the open id (field c). */
public class QQToken {
	public String c;
	private String accessToken;
	private long expiresAt;

	public void a(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public boolean isValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}
}
