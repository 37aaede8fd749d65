/*
 * Applies a sort-menu choice on the main screen. It maps one of four menu item ids to a category
 * index from 0 to 3, sets categoryId and the tab text from that index, and reloads the activity
 * list.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.views.MenuItemCallback;

final class SortSelectListener implements MenuItemCallback {
    final AAMainActivity activity;

    SortSelectListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onItemSelected(Integer integer) {
        // An id that matches none of the four branches leaves categoryIndex unchanged, so the rest
        // of the method still runs with the earlier index.
        if (integer.intValue() == 0x7f0e0080)
            activity.categoryIndex = 0;
        else
        if (integer.intValue() == 0x7f0e0081)
            activity.categoryIndex = 1;
        else
        if (integer.intValue() == 0x7f0e0082)
            activity.categoryIndex = 2;
        else
        if (integer.intValue() == 0x7f0e0083)
            activity.categoryIndex = 3;
        // categoryId is the index as text, for example index 2 becomes "2".
        activity.categoryId = String.valueOf(activity.categoryIndex);
        // The index selects an entry from string array 0x7f020002, so that array needs at least
        // four entries.
        activity.tabCategory.setText(activity.getResources().getStringArray(0x7f020002)[activity.categoryIndex]);
        activity.loadActivities();
    }
}
