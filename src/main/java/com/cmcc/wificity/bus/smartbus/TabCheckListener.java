/*
 * Maps the checked radio button radio0–radio4 to viewPager pages 0–4. For pages 2–4 it also sets
 * activity.station to a value tied to that tab.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.widget.RadioGroup;

/**
 * 页面View Tab点击事件
 *
 */
final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final NewSmartBusMainActivity activity;

    TabCheckListener(NewSmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio0:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.radio1:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.radio2:
                activity.viewPager.setCurrentItem(2);
                // For radio0 and radio1, station keeps whatever value the last tab left.
                activity.station = "empty";
                break;
            case R.id.radio3:
                activity.viewPager.setCurrentItem(3);
                activity.station = "wap.transit.example";
                break;
            case R.id.radio4:
                activity.viewPager.setCurrentItem(4);
                activity.station = "0";
                break;
        }
        // Runs for every change, including an id that matches no case, which leaves the page and
        // station unchanged.
        activity.startLoad();
    }
}
