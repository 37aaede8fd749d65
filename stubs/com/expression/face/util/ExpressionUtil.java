// Stand-in for the emoji pack's com.expression.face.util.ExpressionUtil: counts faces in text.
package com.expression.face.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.face.emoji.data.FaceData;

/** Counts the "[name]" faces of known names in a text. */
public class ExpressionUtil {
	private static final Pattern FACE = Pattern.compile("\\[([^\\[\\]]+)\\]");

	public static int countExpressions(String text) {
		int count = 0;
		Matcher matcher = FACE.matcher(text);
		while (matcher.find())
			if (FaceData.faceNames.contains(matcher.group(1)))
				count++;
		return count;
	}
}
