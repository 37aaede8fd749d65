package com.cmcc.wificity.plus.core.utils.des;

/** The DES keys of the app's parameters, and Base64 text of bytes. */
public final class Base64 {

	public static final String KEY = "k3y0f8by";
	public static final String DES_KEY = "d3sk3y08";

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
