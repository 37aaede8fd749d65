package com.cmcc.wificity.bus.busplusnew.utils.base64;

import com.cmcc.wificity.plus.core.utils.des.Des;

/** The bus server's parameter cipher: DES with a text key, as upper-case hex (safe in a URL query). */
public final class CryptoUtil {

	public static String encrypt(String text, String key) {
		return Des.encrypt(text, key);
	}
}
