package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its paging adapter for the next page when scrolled to the end, with a
 * loading footer while a page loads and a retry footer after a network error.
 */
public abstract class PagingListView extends ListView implements AbsListView.OnScrollListener, ListLoadListener {
	int firstIndex;
	int lastIndex;
	int page;
	private View loadingFooter;
	private View errorFooter;

	protected PagingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	final void setFooters(View loading, View error) {
		loadingFooter = loading;
		errorFooter = error;
	}

	/** The adapter that loads the pages, or null. */
	protected abstract AutoLoadAdapter pager();

	final void resetPaging() {
		removeFooterView(errorFooter);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstIndex = firstVisibleItem;
		lastIndex = visibleItemCount;
		page = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		AutoLoadAdapter pager = pager();
		if (pager != null && scrollState == SCROLL_STATE_IDLE && firstIndex + lastIndex == getCount())
			pager.loadPage(firstIndex, lastIndex, page);
	}

	@Override
	public void onLoadStart() {
		if (getFooterViewsCount() == 0)
			addFooterView(loadingFooter, null, false);
	}

	@Override
	public void onLoadFinished() {
		removeFooterView(loadingFooter);
	}

	@Override
	public void onNetworkError() {
		if (getFooterViewsCount() == 0)
			addFooterView(errorFooter, null, false);
	}

	@Override
	public void onMoreStateChanged(boolean hasMore) {
	}

	@Override
	public void onPageChanged(int page) {
	}
}
