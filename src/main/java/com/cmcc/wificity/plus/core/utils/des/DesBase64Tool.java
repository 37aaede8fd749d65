package com.cmcc.wificity.plus.core.utils.des;

/** DES (as Des) with Base64 text; no text (a QQ login has no password) gives none. */
public final class DesBase64Tool {

	public static String encrypt(String data, String key) {
		if (data == null) {
			return null;
		}
		return Base64.encode(Des.crypt(data, key));
	}
}
