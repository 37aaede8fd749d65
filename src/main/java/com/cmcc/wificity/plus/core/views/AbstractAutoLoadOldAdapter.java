/*
 * The paging list calls loadPage near its end. Each page's size is checked against the page size,
 * and a new page is fetched and parsed by a subclass. The loading flag stops overlapping fetches,
 * and hasMore stops fetching after an empty page.
 */
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cmcc.wificity.bus.core.views.AutoLoadAdapter;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

import java.util.List;

/** ArrayAdapter whose list fetches the next page (GET computeUrl(count), parsed by loadMoreItem) when scrolled to its end. */
public abstract class AbstractAutoLoadOldAdapter<T> extends ArrayAdapter<T> implements AutoLoadAdapter {

	/**
	 * Rows per full page; paging stops once the row count is not a whole number of pages.
	 */
	private int appCountPerPage = 20;
	private boolean loading;
	private boolean hasMore = true;

	public AbstractAutoLoadOldAdapter(Context context, List<T> items) {
		super(context, 0, items);
	}

	public abstract String computeUrl(int currentLoadCount);

	public abstract List<T> loadMoreItem(String json);

	public int getAppCountPerPage() {
		return appCountPerPage;
	}

	public void setAppCountPerPage(int count) {
		appCountPerPage = count;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void loadPage(int firstIndex, int lastIndex, int page) {
		int count = getCount();
		// Loads only when idle, not finished, non-empty and on a page edge: with 20 per page, 40
		// rows fetch more, while 35 rows show the last page was short.
		if (loading || !hasMore || count == 0 || count % getAppCountPerPage() != 0) {
			return;
		}
		loading = true;
		// The current row count is the offset passed to computeUrl.
		AbstractWebLoadManager<List<T>> manager = new AbstractWebLoadManager<List<T>>(getContext(), computeUrl(count)) {
			@Override
			protected List<T> paserJSON(String data) {
				return loadMoreItem(data);
			}
		};
		manager.setManagerListener(new AbstractWebLoadManager.OnWebLoadAdapter<List<T>>() {
			@Override
			public void OnError(String error) {
				loading = false;
			}

			@Override
			public void OnPaserComplete(List<T> items) {
				loading = false;
				// A null or empty page ends paging; a failed load leaves hasMore as it was, so a
				// later scroll tries again.
				hasMore = items != null && !items.isEmpty();
				if (hasMore) {
					addAll(items);
				}
			}
		});
		start(manager, count);
	}

	/**
	 * Override point for how the request is sent; by default it has no body.
	 */
	void start(AbstractWebLoadManager<List<T>> manager, int offset) {
		manager.startManager();
	}
}
