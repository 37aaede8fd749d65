/*
 * Splits a trailing unit suffix off the size text and applies the number in that unit. With no
 * suffix, the number is taken as sp.
 */
package com.cylalix.wicity.core;

import android.util.TypedValue;
import android.widget.TextView;

/** Applies a text size written as a dimension ("14sp", "12dp", "16px") to a text view. */
public final class TYUiHelper {

	private TYUiHelper() {
	}

	public static void styleText(TextView view, String size) {
		if (view == null || size == null)
			return;
		String s = size.trim().toLowerCase();
		int unit = TypedValue.COMPLEX_UNIT_SP;
		// Suffixes and units are parallel arrays and must stay aligned. Both "12dip" and "12dp"
		// map to dip.
		String[] suffixes = { "sp", "dip", "dp", "px", "pt", "in", "mm" };
		int[] units = { TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_DIP,
				TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_PT, TypedValue.COMPLEX_UNIT_IN, TypedValue.COMPLEX_UNIT_MM };
		for (int i = 0; i < suffixes.length; i++) {
			if (s.endsWith(suffixes[i])) {
				unit = units[i];
				s = s.substring(0, s.length() - suffixes[i].length()).trim();
				break;
			}
		}
		try {
			// A number that does not parse, as in "abc", leaves the text size unchanged.
			view.setTextSize(unit, Float.parseFloat(s));
		} catch (NumberFormatException e) {
		}
	}
}
