package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** ListView that asks its auto-loading adapter for the next page when the last row shows. */
public class AutoLoadPostListView extends ListView {

	private AbstractAutoLoadOldAdapter<?> pagedAdapter;

	public AutoLoadPostListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (pagedAdapter != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					pagedAdapter.loadMore();
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		pagedAdapter = adapter instanceof AbstractAutoLoadOldAdapter ? (AbstractAutoLoadOldAdapter<?>) adapter : null;
		super.setAdapter(adapter);
	}
}
