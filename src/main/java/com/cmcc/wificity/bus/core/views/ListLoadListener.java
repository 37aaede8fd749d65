/*
 * Callbacks a paged list reports to: load start and finish, changes in whether more pages remain,
 * network errors and page changes.
 */
package com.cmcc.wificity.bus.core.views;

public abstract interface ListLoadListener
{
    public abstract void onLoadFinished();

    public abstract void onLoadStart();

    public abstract void onMoreStateChanged(boolean hasMore);

    public abstract void onNetworkError();
    
    public abstract void onPageChanged(int paramInt);
}
