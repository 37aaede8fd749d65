package com.cmcc.wificity.plus.core.utils;

/** Numbers as highlighted HTML text for Html.fromHtml. */
public final class NumberUtils {

	public static String htmlText(String text) {
		return "<font color=\"#ff6600\">" + (text == null || text.length() == 0 ? "0" : text) + "</font>";
	}

	public static String format(int number) {
		return htmlText(String.valueOf(number));
	}
}
