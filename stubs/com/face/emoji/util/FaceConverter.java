// Stand-in for the emoji pack's com.face.emoji.util.FaceConverter: "[name]" becomes a face image.
package com.face.emoji.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.face.emoji.data.FaceData;

/** Turns each "[name]" of a known face into an image span; the images are plain coloured discs. */
public class FaceConverter {
	private static final Pattern FACE = Pattern.compile("\\[([^\\[\\]]+)\\]");

	public static SpannableString toSpannable(Context context, String text) {
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = FACE.matcher(text);
		while (matcher.find()) {
			int index = FaceData.faceNames.indexOf(matcher.group(1));
			if (index >= 0)
				spannable.setSpan(new ImageSpan(getDrawable(context, index)), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	public static Drawable getDrawable(Context context, int index) {
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.getPaint().setColor(Color.HSVToColor(new float[] { index * 360f / FaceData.faceNames.size(), 0.6f, 0.95f }));
		int size = (int) (24 * context.getResources().getDisplayMetrics().density);
		drawable.setIntrinsicWidth(size);
		drawable.setIntrinsicHeight(size);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}
}
