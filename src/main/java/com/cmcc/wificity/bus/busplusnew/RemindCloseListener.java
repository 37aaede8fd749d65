/*
 * Finishes SmartBusRemindActivity when the attached close view is clicked; no reminder state is
 * changed here.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

final class RemindCloseListener implements View.OnClickListener
{
    final SmartBusRemindActivity activity;

    RemindCloseListener(SmartBusRemindActivity come)
    {
        activity = come;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
