/*
 * Click handler for the retry button of an AutoLoadOldListView. When the view has a loader, it
 * marks more items available and resets the view's paging. It then asks the loader to load the
 * page described by the view's firstIndex, lastIndex and page fields. With no loader, the click
 * does nothing.
 */
package com.cmcc.wificity.bus.core.views;

import android.view.View;

final class OldListRetryListener implements android.view.View.OnClickListener
{

    OldListRetryListener(AutoLoadOldListView listView)
    {
    	this.listView =listView;
    }

    public final void onClick(View paramView)
    {
        AutoLoadListView localAutoLoadOldListView = listView.loader;
        if (localAutoLoadOldListView != null)
        {
            localAutoLoadOldListView.setHasMore(true);
            // resetPaging runs before the fields are read, so loadPage receives the values it
            // leaves.
            this.listView.resetPaging();
            localAutoLoadOldListView.loadPage(this.listView.firstIndex, this.listView.lastIndex, this.listView.page);
        }
    }

   final  AutoLoadOldListView listView;

}
