/*
 * Handles clicks on each item view of a PopupMenuHelper. It reports the clicked view's id, then
 * closes the popup if it is showing. With no callback set, nothing happens at all.
 */
package com.cmcc.wificity.views;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	final PopupMenuHelper helper;

	MenuClickListener(PopupMenuHelper paramPopupMenuHelper) {
		helper = paramPopupMenuHelper;
	}

	@Override
	public final void onClick(View view) {
		if (this.helper.itemListener == null)
			return;
		this.helper.itemListener.onItemSelected(Integer.valueOf(view.getId()));
		if ((this.helper.popupWindow == null)
				|| (!this.helper.popupWindow.isShowing()))
			return;
		this.helper.popupWindow.dismiss();
	}
}
