package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The Class MarqueeTextView.
 */
public class MarqueeTextView extends TextView {

	/**
	 * Instantiates a new marquee text view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Instantiates a new marquee text view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Instantiates a new marquee text view.
	 * 
	 * @param context
	 *            the context
	 */
	public MarqueeTextView(Context context) {
		super(context);
	}

	/**
	 * Skips the superclass entirely, so real focus gains and losses never reach TextView; with
	 * isFocused below, the view acts as permanently focused.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	}

	/* 让 isFocused 方法永远返回真。 */
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#isFocused()
	 */
	@Override
	public boolean isFocused() {
		// A marquee-ellipsized TextView scrolls only while focused, so this keeps it scrolling
		// without taking input focus.
		return true;
	}
}
