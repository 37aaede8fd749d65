/*
 * Connects an AutoLoadListView adapter to PagingListView's scroll-driven paging. The constructor
 * builds the loading and error footers and hooks the error footer's retry button. setAdapter then
 * registers this view as the adapter's load listener.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/** The paging list of an AutoLoadListView adapter. */
public class AutoLoadOldListView extends PagingListView {
	AutoLoadListView<?> loader;

	public AutoLoadOldListView(Context context) {
		this(context, null);
	}

	public AutoLoadOldListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View loading = new LoadingFooterView(this, context);
		ErrorFooterView error = new ErrorFooterView(this, context);
		error.findViewById(error.getRetryButtonId()).setOnClickListener(new OldListRetryListener(this));
		setFooters(loading, error);
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		// Any other adapter leaves loader null, so pager() returns null and scrolling requests
		// nothing.
		loader = listAdapter instanceof AutoLoadListView ? (AutoLoadListView<?>) listAdapter : null;
		if (loader != null)
			loader.setListener(this);
	}

	@Override
	protected AutoLoadAdapter pager() {
		return loader;
	}
}
