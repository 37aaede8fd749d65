package com.cmcc.wificity.login.net;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES (ECB, PKCS5 padding) over UTF-8 text, Base64 on the wire: the account server's parameter encryption. */
public final class CryptoHelper {
	public static final String KEY = "YOUR_ACCOUNT_KEY";
	public static final String key = KEY;
	public static final String DEFAULT_KEY = KEY;
	private static final CryptoHelper INSTANCE = new CryptoHelper();

	private CryptoHelper() {
	}

	public static CryptoHelper getInstance() {
		return INSTANCE;
	}

	/** The Base64 of the DES-encrypted text, "" when it can't be encrypted. */
	public String encrypt(String text, String keyText) {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, keyText).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/** The text of what encrypt gave, "" when it can't be decrypted. */
	public String decrypt(String text, String keyText) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE, keyText).doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static Cipher cipher(int mode, String keyText) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyText.getBytes("UTF-8"))));
		return cipher;
	}
}
