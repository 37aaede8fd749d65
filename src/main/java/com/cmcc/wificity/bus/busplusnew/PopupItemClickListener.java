package com.cmcc.wificity.bus.busplusnew;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Removes a list item from a popup action and hides the whole list section once it is empty.
 */
final class PopupItemClickListener implements View.OnClickListener {

	private final PopupWindow popupWindow;
	private final int position;
	final SmartBusCygcTopicDetailActivity activity;

	PopupItemClickListener(SmartBusCygcTopicDetailActivity activity, PopupWindow popupWindow, int position) {
		this.activity = activity;
		this.popupWindow = popupWindow;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
		// The position was captured when the popup was built, so it must still index the same item
		// in imagePaths.
		this.activity.imagePaths.remove(position);
		this.activity.gridAdapter.notifyDataSetChanged();
		// 清除之后将他的页面清除
		if (this.activity.imagePaths.size() == 0) {
			this.activity.imageLayout.setVisibility(View.GONE);
		}
	}

}
