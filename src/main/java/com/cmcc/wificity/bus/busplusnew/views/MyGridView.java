package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The Class MyGridView.
 */
public class MyGridView extends GridView {

	/**
	 * Instantiates a new my grid view.
	 * 
	 * @param context
	 *            the context
	 * @param atts
	 *            the atts
	 */
	public MyGridView(Context context, AttributeSet atts) {
		super(context, atts);
	}

	/**
	 * Instantiates a new my grid view.
	 * 
	 * @param context
	 *            the context
	 */
	public MyGridView(Context context) {
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.GridView#onMeasure(int, int)
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2 lets the grid measure every row at full height,
		// ignoring the parent's height limit, so it can sit inside a scrolling parent.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
