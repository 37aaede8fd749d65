/*
 * Both methods share one DES encryption: crypt returns the raw cipher bytes, and encrypt writes
 * two hex digits for each byte.
 */
package com.cmcc.wificity.plus.core.utils.des;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES/ECB/PKCS5Padding with an 8-byte text key; encrypt gives upper-case hex. */
public final class Des {

	public static String encrypt(String data, String key) {
		byte[] bytes = crypt(data, key);
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff stops sign extension, so byte -1 prints as "FF".
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}

	static byte[] crypt(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// DESKeySpec uses the key's first 8 UTF-8 bytes and throws if there are fewer.
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(
					new DESKeySpec(key.getBytes("UTF-8"))));
			return cipher.doFinal(data.getBytes("UTF-8"));
		} catch (Exception e) {
			// Any failure is rethrown unchecked, with the cause kept.
			throw new IllegalArgumentException(e);
		}
	}
}
