/*
 * Describes one in-flight page load of a PagedListAdapter: the adapter, an index range, and the
 * page number that loadPage passes to buildEntity. While the adapter's request field holds one,
 * loadPage starts no other.
 */
package com.cmcc.wificity.bus.core.views;

final class PageRequest
{

    public PageRequest(PagedListAdapter<?> paramPagedListAdapter,
            int paramInt1, int paramInt2, int paramInt3)
    {
        this.adapter = paramPagedListAdapter;
        this.firstIndex = paramInt1;
        this.lastIndex = paramInt2;
        this.page = paramInt3;
    }

    final PagedListAdapter<?> adapter;
    private final int firstIndex;
    private final int lastIndex;
    final int page;
}
