/*
 * Connects a PagedListAdapter to PagingListView's scroll-driven paging. The constructor builds the
 * loading and error footers and hooks the error footer's retry button. setAdapter registers this
 * view as the adapter's load listener.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/** The paging list of a PagedListAdapter. */
public class AutoLoadPostListView extends PagingListView {
	PagedListAdapter<?> adapter;

	public AutoLoadPostListView(Context context) {
		this(context, null);
	}

	public AutoLoadPostListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View loading = new PostLoadingFooterView(this, context);
		PostErrorFooterView error = new PostErrorFooterView(this, context);
		error.findViewById(error.getRetryButtonId()).setOnClickListener(new PostListRetryListener(this));
		setFooters(loading, error);
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		// Any other adapter leaves this null, so pager() returns null and reaching the end loads
		// no page.
		adapter = listAdapter instanceof PagedListAdapter ? (PagedListAdapter<?>) listAdapter : null;
		if (adapter != null)
			adapter.setListener(this);
	}

	@Override
	protected AutoLoadAdapter pager() {
		return adapter;
	}
}
