package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A pager of full-screen images; remembers the id of the image view inside each page. */
public class ImageViewPager extends ViewPager {
	private int imgViewId;

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImgViewId(int id) {
		imgViewId = id;
	}
}
