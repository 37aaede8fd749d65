/*
 * On click, restarts paging for the owning list: it marks the adapter as having more data, removes
 * the end footer, then asks the adapter to load using the list's stored scroll position.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.view.View;

import com.cmcc.wificity.bus.core.views.AutoLoadAdapter;

final class AutoLoadClickListener implements View.OnClickListener {
	final AutoLoadSlideCutListView listView;

	AutoLoadClickListener(AutoLoadSlideCutListView paramAutoLoadSlideCutListView) {
		this.listView = paramAutoLoadSlideCutListView;
	}

	@Override
	public final void onClick(View paramView) {
		AutoLoadAdapter localAdapter = this.listView.adapter;
		if (localAdapter != null) {
			localAdapter.setHasMore(true);
			this.listView.removeEndFooter();
			localAdapter.loadPage(this.listView.firstVisibleItem,
					this.listView.visibleItemCount,
					this.listView.totalItemCount);
		}
	}
}
