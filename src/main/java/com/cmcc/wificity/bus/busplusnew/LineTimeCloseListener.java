/*
 * Closes the line-time screen by finishing SmartBusLineTimeActivity when the attached view is
 * clicked.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

final class LineTimeCloseListener implements View.OnClickListener
{
    final SmartBusLineTimeActivity activity;
    LineTimeCloseListener(SmartBusLineTimeActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
