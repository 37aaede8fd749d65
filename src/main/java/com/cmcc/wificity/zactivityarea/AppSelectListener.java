/*
 * Applies a selected index from activity.apps: it records that index and the app's id, shows the
 * app's name on the app tab, and then reloads the activity list.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.views.OnItemSelectedListener;

final class AppSelectListener implements OnItemSelectedListener {
    final AAMainActivity activity;

    AppSelectListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onItemSelected(Integer integer) {
        activity.appIndex = integer;
        // The index goes straight into List.get, so any index outside activity.apps throws
        // IndexOutOfBoundsException.
        activity.appId = activity.apps.get(integer.intValue()).getAppId();
        activity.tabApp.setText(activity.apps.get(integer.intValue()).getAppName());
        activity.loadActivities();
    }
}
