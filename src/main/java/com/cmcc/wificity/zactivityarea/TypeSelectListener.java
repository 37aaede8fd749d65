/*
 * Applies a state-menu choice on the main screen. It maps one of four menu item ids to a state
 * index from 0 to 3, sets stateId and the tab text from that index, and reloads the activity list.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.views.MenuItemCallback;

final class TypeSelectListener implements MenuItemCallback {
    final AAMainActivity activity;

    TypeSelectListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onItemSelected(Integer integer) {
        // An id that matches none of the four branches keeps the earlier stateIndex, and the tab
        // update and reload still run.
        if (integer.intValue() == 0x7f0e007c)
            activity.stateIndex = 0;
        else
        if (integer.intValue() == 0x7f0e007d)
            activity.stateIndex = 1;
        else
        if (integer.intValue() == 0x7f0e007e)
            activity.stateIndex = 2;
        else
        if (integer.intValue() == 0x7f0e007f)
            activity.stateIndex = 3;
        // stateId is the index as text, for example index 1 becomes "1".
        activity.stateId = String.valueOf(activity.stateIndex);
        // The index selects an entry from string array 0x7f020001, so that array needs at least
        // four entries.
        activity.tabState.setText(activity.getResources().getStringArray(0x7f020001)[activity.stateIndex]);
        activity.loadActivities();
    }
}
