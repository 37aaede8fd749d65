/*
 * A ViewPager whose swiping can be switched off: while swipeEnabled is false it neither intercepts
 * nor handles touch events, so taps still reach its child pages.
 */
package com.cmcc.wificity.message.person;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeableViewPager extends ViewPager {
	private boolean swipeEnabled = true;

	public SwipeableViewPager(Context context) {
		this(context, null);
	}

	public SwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves the gesture to the child views instead of starting a page drag.
		return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return swipeEnabled ? super.onTouchEvent(event) : false;
	}

	/**
	 * 设置可滑动性
	 */
	public void setViewPagerEnable(boolean enabled) {
		swipeEnabled = enabled;
	}
}
