/*
 * A ViewPager that adds only the two standard constructors, so code and XML layouts can create it.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of advert images.
 */
public class AdvertNewView extends ViewPager {
	public AdvertNewView(Context context) {
		super(context);
	}

	public AdvertNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
