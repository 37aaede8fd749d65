package com.cmcc.wificity.views;

import android.content.Context;
import android.util.AttributeSet;

/** The round avatar of the "my" screen. */
public class CircularImage extends RoundImageView {
	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
