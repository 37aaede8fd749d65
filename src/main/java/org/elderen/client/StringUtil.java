package org.elderen.client;

/** String checks of the account screens, and ToDBC (half-width to full-width characters, so text wraps evenly). */
public final class StringUtil {
	private StringUtil() {
	}

	public static boolean isEmpty(String s) {
		return com.cylalix.wicity.core.StringUtil.isEmpty(s);
	}

	public static boolean isNullOrEmpty(String s) {
		return com.cylalix.wicity.core.StringUtil.isNullOrEmpty(s);
	}

	public static String ToDBC(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
}
