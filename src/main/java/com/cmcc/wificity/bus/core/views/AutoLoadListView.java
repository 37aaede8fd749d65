/*
 * Despite its name, this is an ArrayAdapter that loads its next page through an
 * AutoLoadOldListTask. The task runs loadList and reports back through the static package-level
 * hooks. Those hooks add the items, advance the page counter, clear the task and tell the
 * ListLoadListener, usually the owning list view, about start, finish, network errors and the end
 * of data.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapter that loads its next page with loadList on a background thread (AutoLoadOldListTask).
 */
public abstract class AutoLoadListView<T> extends ArrayAdapter<T> implements AutoLoadAdapter {
	public static final String logTag = AutoLoadListView.class.getSimpleName();
	boolean loading;
	private boolean hasMore = true;
	private int page;
	/**
	 * A non-null task also blocks loadPage, so only one page request is in flight.
	 */
	private AutoLoadOldListTask task;
	ListLoadListener listener;

	public AutoLoadListView(Context context, List<T> list) {
		super(context, 0, list);
	}

	protected abstract List<T> loadList();

	/**
	 * Both statics only delegate to PagedListAdapter, so both adapters share one page size and one
	 * network check.
	 */
	public static int getPageSize() {
		return PagedListAdapter.getPageSize();
	}

	public static boolean isNetworkConnected(Context context) {
		return PagedListAdapter.isNetworkConnected(context);
	}

	public final void setListener(ListLoadListener listener) {
		this.listener = listener;
	}

	public final void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * The list's firstIndex, lastIndex and page arguments are ignored; loading, hasMore and task
	 * decide everything. This class never clears loading, so the task's code decides when the next
	 * page may start.
	 */
	public final void loadPage(int firstIndex, int lastIndex, int page) {
		if (!loading && hasMore && task == null) {
			loading = true;
			if (listener != null)
				listener.onLoadStart();
			task = new AutoLoadOldListTask(this, (byte) 0);
			task.execute();
		}
	}

	static void notifyLoadFinished(AutoLoadListView<?> list) {
		if (list.listener != null)
			list.listener.onLoadFinished();
	}

	static void setTask(AutoLoadListView<?> list, AutoLoadOldListTask task) {
		list.task = task;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void addItems(AutoLoadListView list, List items) {
		// A null page adds nothing; each item goes through ArrayAdapter.add, which notifies the
		// list.
		if (items != null)
			for (Object item : items)
				list.add(item);
	}

	/**
	 * Reports only when not connected; connected is a no-op.
	 */
	static void notifyNetworkError(AutoLoadListView<?> list, boolean connected) {
		if (!connected && list.listener != null)
			list.listener.onNetworkError();
	}

	static void notifyNoMore(AutoLoadListView<?> list) {
		if (list.listener != null)
			list.listener.onMoreStateChanged(false);
	}

	static void nextPage(AutoLoadListView<?> list) {
		// Counts up from 0, so the first finished page reports onPageChanged(1).
		list.page++;
		if (list.listener != null)
			list.listener.onPageChanged(list.page);
	}
}
