package com.cmcc.wificity.login.net;

import java.security.MessageDigest;

/** The password hash the account server expects: MD5 of the UTF-8 text, in lower-case hex. */
public final class CryptoCodec {
	private CryptoCodec() {
	}

	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
