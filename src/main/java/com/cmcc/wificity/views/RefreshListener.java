package com.cmcc.wificity.views;

/**
 * Single callback that receives a RefreshableView through onRefresh.
 */
public abstract interface RefreshListener {
	public abstract void onRefresh(RefreshableView paramRefreshableView);
}
