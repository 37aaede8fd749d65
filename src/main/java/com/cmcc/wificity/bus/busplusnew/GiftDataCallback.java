package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

/**
 * Receives the gift list and passes it to showGiftHistory; start, error and finish do nothing, so a
 * failed load shows no message.
 */
final class GiftDataCallback implements ResultCallback
{
    final SmartBusGiftActivity activity;
    GiftDataCallback(SmartBusGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        
    }

    @Override
    public void onSuccess(Object result)
    {
        List gifts = (List) result;
        SmartBusGiftActivity.showGiftHistory(activity, gifts);
    }

    @Override
    public void onFailure(String message)
    {
        
    }

    @Override
    public void onFinish()
    {
        
    }
}
