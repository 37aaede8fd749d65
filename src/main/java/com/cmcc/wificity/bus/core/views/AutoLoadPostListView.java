package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that asks its PagedListAdapter for the next page when scrolled to the end, with a
 * loading footer while a page loads and a retry footer after a network error.
 */
public class AutoLoadPostListView extends ListView implements AbsListView.OnScrollListener, ListLoadListener {
	PagedListAdapter<?> adapter;
	int firstIndex;
	int lastIndex;
	int page;
	private final View loadingFooter;
	private final View errorFooter;

	public AutoLoadPostListView(Context context) {
		this(context, null);
	}

	public AutoLoadPostListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
		loadingFooter = new PostLoadingFooterView(this, context);
		PostErrorFooterView error = new PostErrorFooterView(this, context);
		error.findViewById(error.getRetryButtonId()).setOnClickListener(new PostListRetryListener(this));
		errorFooter = error;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		adapter = listAdapter instanceof PagedListAdapter ? (PagedListAdapter<?>) listAdapter : null;
		if (adapter != null)
			adapter.setListener(this);
	}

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
		if (adapter != null && scrollState == SCROLL_STATE_IDLE && firstIndex + lastIndex == getCount())
			adapter.loadPage(firstIndex, lastIndex, page);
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
