/*
 * Fetches share details and launches the "android.intent.action.bus.cqcshare" intent with them,
 * with a progress dialog around the request. When the details come back null, or the request
 * fails, it still shares, falling back to activity.result's share message as the only extra.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.bean.ShareDetail;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class ShareCallback implements ResultCallback
{
    final SmartBusGiftActivity activity;
    ShareCallback(SmartBusGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        SmartBusGiftActivity.showProgress(activity);
    }

    @Override
    public void onSuccess(Object result)
    {
        ShareDetail detail = (ShareDetail) result;
        SmartBusGiftActivity.dismissProgress(activity);
        // When details are present, the content, title, image URL and link are all passed; the
        // fallback branches pass only share_content.
        if (detail != null)
        {
            Intent intent = new Intent("android.intent.action.bus.cqcshare");
            intent.putExtra("share_content", detail.getContent());
            intent.putExtra("share_title", detail.getTitle());
            intent.putExtra("share_imgurl", detail.getImage());
            intent
                    .putExtra(
                            "share_url",
                            detail.getUrl());
            activity.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent("android.intent.action.bus.cqcshare");
            intent
                    .putExtra(
                            "share_content",
                            activity.result.getShareMsg());
            activity.startActivity(intent);
        }
    }

    /**
     * Failure reads activity.result, so that field must be non-null whenever this callback is
     * used.
     */
    @Override
    public void onFailure(String message)
    {
        SmartBusGiftActivity.dismissProgress(activity);
        Intent intent = new Intent("android.intent.action.bus.cqcshare");
        intent
                .putExtra(
                        "share_content", activity.result.getShareMsg());
        activity.startActivity(intent);
    }

    @Override
    public void onFinish()
    {
        // dismissProgress is also called in onSuccess and onFailure, so it must tolerate being called
        // more than once per request.
        SmartBusGiftActivity.dismissProgress(activity);
    }
}
