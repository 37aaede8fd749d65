/*
 * Receives the HTTP result of a PageRequest and hands it to a new ParseTask for the request's
 * adapter. A successful body is parsed in its string form. A null body, or a failure that carries
 * a throwable, is parsed as an empty string, so these outcomes finish through ParseTask, which
 * resets the adapter's loading state.
 */
package com.cmcc.wificity.bus.core.views;

import com.cylalix.wicity.core.afinal.http.AjaxCallBack;

final class PageCallBack extends AjaxCallBack<Object>
{

    PageCallBack(PageRequest paramPageRequest)
    {
        this.request = paramPageRequest;
    }

    public final void onFailure(Throwable paramThrowable, String paramString)
    {
        super.onFailure(paramThrowable, paramString);
        if (paramThrowable != null)
            new ParseTask(this.request.adapter, (byte) 0).execute(new String[] { "" });
    }

    public final void onSuccess(Object paramObject)
    {
        super.onSuccess(paramObject);
        if (paramObject != null)
            new ParseTask(this.request.adapter, (byte) 0).execute(new String[] { paramObject
                    .toString() });
        else
            new ParseTask(this.request.adapter, (byte) 0).execute(new String[] { "" });
    }

    final PageRequest request;
}
