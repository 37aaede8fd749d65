/*
 * Handles adapter item clicks for a PopupMenuHolder. It passes the clicked position to the item
 * listener, then dismisses the popup if the popup exists and is showing. Without an item listener
 * the click is dropped and the popup stays open.
 */
package com.cmcc.wificity.views;

import android.view.View;
import android.widget.AdapterView;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final PopupMenuHolder holder;

	public PopupItemClickListener(PopupMenuHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (this.holder.itemListener == null)
			return;
		this.holder.itemListener.onItemSelected(position);
		if ((this.holder.popupWindow == null)
				|| (!this.holder.popupWindow.isShowing()))
			return;
		this.holder.popupWindow.dismiss();
	}
}
