/*
 * Builds in code a one-row error footer: a "connection failed" label on the left and a retry
 * button on the right.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RetryErrorView extends LinearLayout {
	final AutoLoadSlideCutListView listView;

	private Button retryButton;

	public RetryErrorView(
			AutoLoadSlideCutListView paramAutoLoadSlideCutListView,
			Context paramContext) {
		this(paramAutoLoadSlideCutListView, paramContext, null);
	}

	private RetryErrorView(
			AutoLoadSlideCutListView paramAutoLoadSlideCutListView,
			Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, null);
		this.listView = paramAutoLoadSlideCutListView;
		// Orientation 0 is horizontal, so the label and the button share one row.
		setOrientation(0);

		TextView contextText = new TextView(paramContext);
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		// Weight 1 lets the label take all the width the button leaves, which pushes the button to
		// the row's end.
		textLayoutParams.weight = 1.0F;
		contextText.setLayoutParams(textLayoutParams);
		contextText.setText("连接失败");
		contextText.setTextColor(getResources().getColor(android.R.color.black));
		addView(contextText);
		retryButton = new Button(paramContext);
		// A fixed id lets callers match the button through getButtonId; it must not clash with
		// other ids in the same hierarchy.
		retryButton.setId(272);
		retryButton.setText("重试");
		retryButton.setTextColor(getResources().getColor(android.R.color.black));
		addView(retryButton);
	}

	public final int getButtonId() {
		return retryButton.getId();
	}
}
