/*
 * Retry click handler for an AutoLoadPostListView. With an adapter present, it sets hasMore back
 * to true, resets the view's paging and calls loadPage with the view's firstIndex, lastIndex and
 * page. Without an adapter, the click is ignored.
 */
package com.cmcc.wificity.bus.core.views;

import android.view.View;

final class PostListRetryListener implements android.view.View.OnClickListener
{

    PostListRetryListener(AutoLoadPostListView listView)
    {
        this.listView=listView;
    }

    public final void onClick(View paramView)
    {
        PagedListAdapter<?> localPagedListAdapter = this.listView.adapter;
        if (localPagedListAdapter != null)
        {
            // loadPage skips the request while hasMore is false, so this call must come first;
            // loadPage still skips it if a load or request is pending.
            localPagedListAdapter.setHasMore(true);
            this.listView.resetPaging();
            localPagedListAdapter.loadPage(this.listView.firstIndex, this.listView.lastIndex, this.listView.page);
        }
    }

   final  AutoLoadPostListView listView;

}
