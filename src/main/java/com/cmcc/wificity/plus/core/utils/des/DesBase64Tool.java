package com.cmcc.wificity.plus.core.utils.des;

/** DES (as Des) with Base64 text. */
public final class DesBase64Tool {

	public static String encrypt(String data, String key) {
		return Base64.encode(Des.crypt(data, key));
	}
}
