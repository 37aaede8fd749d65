/*
 * Shows a centred "more" footer under the list and, once loading is enabled, calls
 * XListViewListener.onLoadMore when that footer is tapped or when scrolling stops with the last
 * row in view. The loading flag blocks repeat requests until the owner calls stopLoad, which also
 * restores the footer label.
 */
package com.cmcc.wificity.bus.busplusnew.views.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/** A list that asks its listener for the next page when its "more" footer is tapped or its end scrolls into view. */
public class XListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener {
	private XListViewListener listener;
	private TextView footer;
	/**
	 * loadEnabled mirrors the footer's visibility; loading is true from a request until stopLoad.
	 */
	private boolean loadEnabled, loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setText("查看更多");
		footer.setPadding(0, 20, 0, 20);
		footer.setGravity(android.view.Gravity.CENTER);
		footer.setOnClickListener(this);
		footer.setVisibility(View.GONE);
		// Passing false keeps the footer out of item selection; its click listener still handles
		// taps.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener must call this after each page arrives; until then every tap and scroll-end is
	 * ignored.
	 */
	public void stopLoad() {
		loading = false;
		footer.setText("查看更多");
	}

	@Override
	public void onClick(View v) {
		// A null listener leaves loading false, so a later tap can still start the request once a
		// listener is set.
		if (loadEnabled && !loading && listener != null) {
			loading = true;
			footer.setText("加载中...");
			listener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer, so this is true only when the footer row is in view; while
		// loading is off, onClick ignores it.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
			onClick(footer);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
