/*
 * ArrayAdapter that appends pages of items fetched over HTTP. loadPage posts to the subclass's
 * getUrl with the body from buildEntity, and PageCallBack passes the response text to ParseTask.
 * ParseTask calls the subclass's parseList in the background, then appends the items and updates
 * hasMore. The loading flag and the request field, set in loadPage and cleared by ParseTask, keep
 * loadPage from starting a second load. Listener callbacks report start, finish and network
 * errors.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ArrayAdapter;

import com.cylalix.wicity.core.afinal.FinalHttp;

import java.util.List;

import org.apache.http.HttpEntity;

public abstract class PagedListAdapter<T> extends ArrayAdapter<T> implements AutoLoadAdapter
{

    public PagedListAdapter(Context paramContext, List<T> paramList)
    {
        super(paramContext, 0, paramList);
        // Seeding the adapter with fewer than pageSize items, e.g. 5 of 20, means the first page
        // was already the last, so loadPage requests nothing until setHasMore(true).
        if (paramList.size() < pageSize)
            this.hasMore = false;
    }

    static void notifyLoadFinished(PagedListAdapter paramPagedListAdapter)
    {
        if (paramPagedListAdapter.listener != null)
            paramPagedListAdapter.listener.onLoadFinished();
    }

    static void clearRequest(PagedListAdapter paramPagedListAdapter,
            PageRequest paramPageRequest)
    {
        paramPagedListAdapter.request = null;
    }

    static void addItems(PagedListAdapter paramPagedListAdapter,
            List paramList)
    {
        // A null list adds nothing; otherwise each item goes through ArrayAdapter.add in list
        // order.
        if (paramList != null)
        {
            int i = paramList.size();
            for (int j = 0;; j++)
            {
                if (j >= i)
                    return;
                paramPagedListAdapter.add(paramList.get(j));
            }
        }
    }

    static void notifyNetworkError(PagedListAdapter paramPagedListAdapter)
    {
        if (paramPagedListAdapter.listener != null)
            paramPagedListAdapter.listener.onNetworkError();
    }

    /**
     * Returns true if any network the ConnectivityManager reports is connected; a missing service
     * or a null network array gives false.
     */
    public static boolean isNetworkConnected(Context paramContext)
    {
        boolean bool = false;
        ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
                .getSystemService("connectivity");
        if (localConnectivityManager != null)
        {
            NetworkInfo[] arrayOfNetworkInfo = localConnectivityManager.getAllNetworkInfo();
            if (arrayOfNetworkInfo != null)
            {
                for (int i = 0; i < arrayOfNetworkInfo.length; i++)
                {
                    if (arrayOfNetworkInfo[i].isConnected())
                        bool = true;
                }
                return bool;
            }
        }
        return bool;
    }

    public static int getPageSize()
    {
        return pageSize;
    }

    public abstract String getUrl();

    public abstract List<T> parseList(String data);

    public abstract HttpEntity buildEntity(int pageNumber);

    public final void loadPage(int paramInt1, int paramInt2, int paramInt3)
    {
        // All three checks must pass: a running load, an exhausted list or a pending request makes
        // the call a no-op.
        if ((!this.loading) && (this.hasMore) && (this.request == null))
        {
            this.request = new PageRequest(this, paramInt1, paramInt2, paramInt3);
            PageRequest localPageRequest = this.request;
            // loading is set and onLoadStart fires on the caller's thread before the post is sent.
            localPageRequest.adapter.loading = true;
            PagedListAdapter localPagedListAdapter = localPageRequest.adapter;
            if (localPagedListAdapter.listener != null)
                localPagedListAdapter.listener.onLoadStart();
            new FinalHttp().post(localPageRequest.adapter.getUrl(),
                    localPageRequest.adapter.buildEntity(localPageRequest.page),
                    null, new PageCallBack(localPageRequest));
        }
    }

    public final void setListener(ListLoadListener paramListLoadListener)
    {
        this.listener = paramListLoadListener;
    }

    public final void setHasMore(boolean paramBoolean)
    {
        this.hasMore = paramBoolean;
    }

    public static final String logTag = PagedListAdapter.class
            .getSimpleName();
    /**
     * pageSize is static and not final, so changing it affects every adapter's constructor check
     * and every ParseTask end-of-list check.
     */
    public static int pageSize = 20;
    public boolean hasMore = true;
    boolean loading;
    ListLoadListener listener;
    PageRequest request;
}
