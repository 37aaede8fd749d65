package com.cmcc.wificity.zactivityarea;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.views.MenuItemCallback;

final class SortSelectListener implements MenuItemCallback {
    final AAMainActivity activity;

    SortSelectListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onItemSelected(Integer integer) {
        // Maps the four menu item ids to categoryIndex 0 to 3. Any other id keeps the earlier
        // index.
        if (integer.intValue() == R.id.aa_main_tab_5_item)
            activity.categoryIndex = 0;
        else
        if (integer.intValue() == R.id.aa_main_tab_6_item)
            activity.categoryIndex = 1;
        else
        if (integer.intValue() == R.id.aa_main_tab_7_item)
            activity.categoryIndex = 2;
        else
        if (integer.intValue() == R.id.aa_main_tab_8_item)
            activity.categoryIndex = 3;
        activity.categoryId = String.valueOf(activity.categoryIndex);
        // categoryIndex also indexes this string array for the tab label, so the array needs an
        // entry for each index used.
        activity.tabCategory.setText(activity.getResources().getStringArray(R.array.aa_type_arr)[activity.categoryIndex]);
        activity.loadActivities();
    }
}
