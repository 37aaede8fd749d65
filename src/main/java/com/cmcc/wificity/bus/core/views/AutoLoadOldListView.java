package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that asks its AutoLoadListView adapter for the next page when scrolled to the end,
 * with a loading footer while a page loads and a retry footer after a network error.
 */
public class AutoLoadOldListView extends ListView implements AbsListView.OnScrollListener, ListLoadListener {
	AutoLoadListView<?> loader;
	int firstIndex;
	int lastIndex;
	int page;
	private final View loadingFooter;
	private final View errorFooter;

	public AutoLoadOldListView(Context context) {
		this(context, null);
	}

	public AutoLoadOldListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
		loadingFooter = new LoadingFooterView(this, context);
		ErrorFooterView error = new ErrorFooterView(this, context);
		error.findViewById(error.getRetryButtonId()).setOnClickListener(new OldListRetryListener(this));
		errorFooter = error;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		loader = listAdapter instanceof AutoLoadListView ? (AutoLoadListView<?>) listAdapter : null;
		if (loader != null)
			loader.setListener(this);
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
		if (loader != null && scrollState == SCROLL_STATE_IDLE && firstIndex + lastIndex == getCount())
			loader.loadPage(firstIndex, lastIndex, page);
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
