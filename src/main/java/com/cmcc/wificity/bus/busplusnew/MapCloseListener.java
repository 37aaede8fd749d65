/*
 * Finishes SmartBusStationBusMapActivity when the attached close view is clicked.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

final class MapCloseListener implements View.OnClickListener
{
    final SmartBusStationBusMapActivity activity;
    MapCloseListener(SmartBusStationBusMapActivity come)
    {
        activity = come;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
