/*
 * Builds in code a list footer with a small spinner stacked above a black "loading" caption.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylalix.wicity.core.TYUiHelper;

final class LoadingFooterView extends LinearLayout {
	final AutoLoadSlideCutListView listView;

	public LoadingFooterView(
			AutoLoadSlideCutListView paramAutoLoadSlideCutListView,
			Context paramContext) {
		this(paramAutoLoadSlideCutListView, paramContext, null);
	}

	private LoadingFooterView(
			AutoLoadSlideCutListView paramAutoLoadSlideCutListView,
			Context paramContext, AttributeSet paramAttributeSet) {
		// The attribute set is not passed on, so XML attributes never reach this view.
		super(paramContext, null);
		this.listView = paramAutoLoadSlideCutListView;
		// Orientation 1 is vertical and gravity 17 is center, so both children are stacked in the
		// middle.
		setOrientation(1);
		setGravity(17);
		ProgressBar loadingProgress = new ProgressBar(paramContext, null, 
				android.R.attr.progressBarStyleSmall);
		// -2 is WRAP_CONTENT for both sides, so the spinner keeps its natural small size.
		LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		addView(loadingProgress, localLayoutParams);
		TextView tipText = new TextView(paramContext);
		TYUiHelper.styleText(tipText, "14sp");
		tipText.setGravity(17);
		tipText.setText("正在加载...");
		tipText.setTextColor(getResources().getColor(android.R.color.black));
		addView(tipText);
	}
}
