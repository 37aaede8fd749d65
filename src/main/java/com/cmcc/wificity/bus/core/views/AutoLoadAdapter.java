package com.cmcc.wificity.bus.core.views;

/**
 * An adapter that loads its list page by page.
 */
public interface AutoLoadAdapter {
	void setHasMore(boolean hasMore);

	void loadPage(int firstIndex, int lastIndex, int page);
}
