/*
 * Keeps the parent's paging rules but sends each page as a POST: the URL is fixed by buildUrl, and
 * the position goes in the body, built from the number of rows loaded.
 */
package com.cmcc.wificity.plus.core.views;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

import java.util.List;

import org.apache.http.HttpEntity;

/** Auto-loading adapter whose next page is a POST of buildHttpEntity(offset) to buildUrl(). */
public abstract class AbstractAutoLoadPostAdapter<T> extends AbstractAutoLoadOldAdapter<T> {

	public static final int APP_COUNT_PER_PAGE = 20;

	public AbstractAutoLoadPostAdapter(Context context, List<T> items) {
		super(context, items);
	}

	public abstract HttpEntity buildHttpEntity(int offset);

	public abstract String buildUrl();

	@Override
	public final String computeUrl(int currentLoadCount) {
		return buildUrl();
	}

	@Override
	void start(AbstractWebLoadManager<List<T>> manager, int offset) {
		// offset is the row count when the load began.
		manager.startManager(buildHttpEntity(offset));
	}
}
