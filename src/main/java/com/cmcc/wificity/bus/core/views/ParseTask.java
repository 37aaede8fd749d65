/*
 * Parses one page response for a PagedListAdapter. doInBackground runs the adapter's parseList on
 * the input string off the UI thread. onPostExecute then appends the items, refreshes the adapter
 * and sets hasMore from the list size. Both completion and cancellation clear the adapter's
 * loading flag and request, which lets loadPage start the next page.
 */
package com.cmcc.wificity.bus.core.views;

import android.os.AsyncTask;

import com.cylalix.wicity.core.Log;

import java.util.List;

final class ParseTask extends AsyncTask<String, Void, Object>
{

    private ParseTask(PagedListAdapter<?> paramPagedListAdapter)
    {
        super();
        this.adapter = paramPagedListAdapter;
    }

    ParseTask(PagedListAdapter<?> paramPagedListAdapter, byte unused)
    {
        this(paramPagedListAdapter);
    }

    protected final Object doInBackground(String[] paramArrayOfString)
    {
        return this.adapter.parseList(paramArrayOfString[0]);
    }

    protected final void onCancelled()
    {
        this.adapter.loading = false;
        this.adapter.request = null;
        super.onCancelled();
    }

    protected final void onPostExecute(Object paramObject)
    {
        List<?> localList = (List<?>) paramObject;
        PagedListAdapter.notifyLoadFinished(this.adapter);
        PagedListAdapter.addItems(this.adapter, localList);
        this.adapter.notifyDataSetChanged();
        // An empty list closes paging and reports a network error only when no network is
        // connected. With pageSize 20, 20 items keep paging open and 7 items close it; a null list
        // leaves hasMore true.
        if (localList != null && localList.size() == 0)
        {
            Log.d(PagedListAdapter.logTag, "*****more list is null******");
            if (!PagedListAdapter.isNetworkConnected(this.adapter.getContext()))
                PagedListAdapter.notifyNetworkError(this.adapter);
            this.adapter.setHasMore(false);
        }
        else if (localList != null)
        {
            if (localList.size() < PagedListAdapter.getPageSize())
            {
                Log.d(PagedListAdapter.logTag, "*****more list size less than 10******");
                this.adapter.setHasMore(false);
            }
            else
            {
                this.adapter.setHasMore(true);
            }
        }
        else
        {
            this.adapter.setHasMore(true);
        }
        this.adapter.loading = false;
        this.adapter.request = null;
    }

    protected final void onPreExecute()
    {
    }

    final PagedListAdapter<?> adapter;

}
