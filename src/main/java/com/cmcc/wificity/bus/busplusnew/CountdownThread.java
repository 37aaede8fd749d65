/*
 * Counts previousState up once per second on the activity and sends each value to its handler; at
 * maxCount it sends that final value and ends. LineTimeHandler resets previousState to -1
 * afterwards, so the next thread sends 0 first.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class CountdownThread extends Thread
{
    final SmartBusLineTimeActivity activity;
    private CountdownThread(SmartBusLineTimeActivity activity)
    {
        this.activity = activity;
    }
    CountdownThread(SmartBusLineTimeActivity activity, byte tag)
    {
        this(activity);
    }
    @Override
    public void run()
    {
        while (true)
        {
            activity.previousState += 1;
            try
            {
                // Example with maxCount 3 and start -1: sends 0, 1 and 2 a second apart, then
                // sends 3 and breaks.
                if (activity.previousState < BusPlusHelper.maxCount)
                {
                    activity.handler.sendEmptyMessage(activity.previousState);
                    Thread.sleep(1000);
                }
                else
                {
                    activity.handler.sendEmptyMessage(activity.previousState);
                    break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
