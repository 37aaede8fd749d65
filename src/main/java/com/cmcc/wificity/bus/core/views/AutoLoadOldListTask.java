/*
 * Runs one background page load for an AutoLoadListView. doInBackground calls the view's loadList
 * off the UI thread, and onPostExecute, back on the UI thread, appends the returned items,
 * refreshes the list and decides whether more pages exist. Both completion and cancellation set
 * the view's loading flag to false and pass null to AutoLoadListView.setTask.
 */
package com.cmcc.wificity.bus.core.views;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

final class AutoLoadOldListTask extends AsyncTask<String, Void, Object>
{

    private AutoLoadOldListTask(AutoLoadListView listView)
    {
        super();
        this.listView = listView;
    }

    AutoLoadOldListTask(AutoLoadListView listView, byte unused)
    {
        this(listView);
    }

    protected final Object doInBackground(String[] paramArrayOfString)
    {
        return this.listView.loadList();
    }

    protected final void onCancelled()
    {
        this.listView.loading = false;
        AutoLoadListView.setTask(this.listView, null);
        super.onCancelled();
    }

    protected final void onPostExecute(Object paramObject)
    {
        List<?> localList = (List<?>) paramObject;
        AutoLoadListView.notifyLoadFinished(this.listView);
        AutoLoadListView.addItems(this.listView, localList);
        this.listView.notifyDataSetChanged();
        // A null result counts as a failed load: the connectivity check result goes to the network
        // error callback and paging is closed.
        if (localList == null)
        {
            Log.d(AutoLoadListView.logTag, "*****more list is null******");
            boolean bool = AutoLoadListView.isNetworkConnected(this.listView.getContext());
            AutoLoadListView.notifyNoMore(this.listView);
            AutoLoadListView.notifyNetworkError(this.listView, bool);
            this.listView.setHasMore(false);
        }
        else if(localList.size() < AutoLoadListView.getPageSize()){
        	Log.d(AutoLoadListView.logTag, "*****more list size less than 10******");
            this.listView.setHasMore(false);
            AutoLoadListView.nextPage(this.listView);
        }
        else
        {
        	AutoLoadListView.nextPage(this.listView);
            this.listView.setHasMore(true);
        }
        this.listView.loading = false;
        AutoLoadListView.setTask(this.listView, null);
    }

    protected final void onPreExecute()
    {
    }

    final AutoLoadListView listView;
}
