package com.cmcc.wificity.bus.busplusnew.views.xlistview;

/** Hears the list's request for the next page. */
public interface XListViewListener {
	void onLoadMore();
}
