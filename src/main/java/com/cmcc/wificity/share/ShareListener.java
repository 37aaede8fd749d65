/*
 * Turns ShareSDK callbacks into Messages on the activity's shareHandler, so the results are
 * handled on that handler's thread rather than inside the callback. Each callback sets what to
 * SHARE_CANCEL, SHARE_SUCCESS or SHARE_FAILED. Success and error also put the Platform in obj,
 * which ShareResultHandler casts back to read its name.
 */
package com.cmcc.wificity.share;

import android.os.Bundle;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareListener implements PlatformActionListener {

    final IntegrateShareActivity activity;

    ShareListener(IntegrateShareActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Cancel carries no platform, and the handler does not read obj for this case.
     */
    @Override
    public final void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = IntegrateShareActivity.SHARE_CANCEL;
        activity.shareHandler.sendMessage(msg);
    }


    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        msg.what = IntegrateShareActivity.SHARE_SUCCESS;
        msg.obj = platform;
        activity.shareHandler.sendMessage(msg);
    }

    /**
     * Only the throwable's message is kept, stored under "throwable" in the data Bundle for the
     * handler to parse; a null message is stored as null.
     */
    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = IntegrateShareActivity.SHARE_FAILED;
        msg.obj = platform;
        Bundle data = new Bundle();
        data.putString("throwable", throwable.getMessage());
        msg.setData(data);
        activity.shareHandler.sendMessage(msg);
    }
}
