/*
 * Single callback reporting whether a list still has more items to load.
 */
package com.cmcc.wificity.bus.core.views;

public abstract interface ListStateListener
{
    public abstract void onMoreStateChanged(boolean hasMore);
}
