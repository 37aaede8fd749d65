/*
 * Hands PagingListView the adapter to page through; any adapter that isn't an
 * AbstractAutoLoadOldAdapter leaves pager() returning null.
 */
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.cmcc.wificity.bus.core.views.AutoLoadAdapter;
import com.cmcc.wificity.bus.core.views.PagingListView;

/** The paging list of an AbstractAutoLoadOldAdapter. */
public class AutoLoadPostListView extends PagingListView {

	private AbstractAutoLoadOldAdapter<?> pagedAdapter;

	public AutoLoadPostListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Stored before super.setAdapter so pager() already matches when the parent handles the
		// new adapter.
		pagedAdapter = adapter instanceof AbstractAutoLoadOldAdapter ? (AbstractAutoLoadOldAdapter<?>) adapter : null;
		super.setAdapter(adapter);
	}

	@Override
	protected AutoLoadAdapter pager() {
		return pagedAdapter;
	}
}
