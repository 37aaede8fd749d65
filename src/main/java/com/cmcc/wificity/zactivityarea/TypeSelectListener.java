package com.cmcc.wificity.zactivityarea;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.views.MenuItemCallback;

final class TypeSelectListener implements MenuItemCallback {
    final AAMainActivity activity;

    TypeSelectListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onItemSelected(Integer integer) {
        // Maps the four menu item ids to stateIndex 0 to 3. Any other id keeps the earlier index.
        if (integer.intValue() == R.id.aa_main_tab_1_item)
            activity.stateIndex = 0;
        else
        if (integer.intValue() == R.id.aa_main_tab_2_item)
            activity.stateIndex = 1;
        else
        if (integer.intValue() == R.id.aa_main_tab_3_item)
            activity.stateIndex = 2;
        else
        if (integer.intValue() == R.id.aa_main_tab_4_item)
            activity.stateIndex = 3;
        activity.stateId = String.valueOf(activity.stateIndex);
        // stateIndex also indexes this string array for the tab label, so the array needs an entry
        // for each index used.
        activity.tabState.setText(activity.getResources().getStringArray(R.array.aa_state_arr)[activity.stateIndex]);
        activity.loadActivities();
    }
}
