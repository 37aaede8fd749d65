/*
 * Switches the topic fragment between its two tabs. It records an analytics event, shows that
 * tab's refresh list, hides the other list and the login prompt, and sets currentTab. The first
 * tab loads the newest topics with loadTopics(false), the second the hot ones with
 * loadTopics(true).
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.view.View;
import android.widget.RadioGroup;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.stat.Analytics;

final class TabCheckedListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	private final SmartBusTopicFragment fragment;

	TabCheckedListener(SmartBusTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		switch (i) {
		case R.id.first_tab:
			Analytics.recordEvent(fragment.getActivity(),
					BusPlusHelper.appId,
					Analytics.buildEventKey(
							getClass().getName(), "",
							"\u6700\u65B0"));
			fragment.firstTabRefreshView.setVisibility(View.VISIBLE);
			fragment.secondTabRefreshView.setVisibility(View.GONE);
			fragment.loginPromptLayout.setVisibility(View.GONE);
			// currentTab is 0 for the first tab and 1 for the second.
			fragment.currentTab = 0;
			// A tab loads only when its list is empty or its BusPlusHelper refresh flag is set;
			// the flag is cleared before loading so it causes one reload.
			if (fragment.firstTabList.getCount() == 0)
				fragment.loadTopics(false);
			else if (BusPlusHelper.refreshNewTopics) {
				BusPlusHelper.refreshNewTopics = false;
				fragment.loadTopics(false);
			}
			break;

		case R.id.second_tab:
			Analytics.recordEvent(fragment.getActivity(),
					BusPlusHelper.appId,
					Analytics.buildEventKey(
							getClass().getName(), "",
							"\u70ED\u95E8"));
			fragment.secondTabRefreshView.setVisibility(View.VISIBLE);
			fragment.firstTabRefreshView.setVisibility(View.GONE);
			fragment.loginPromptLayout.setVisibility(View.GONE);
			fragment.currentTab = 1;
			if (fragment.secondTabList.getCount() == 0)
				fragment.loadTopics(true);
			else if (BusPlusHelper.refreshHotTopics) {
				BusPlusHelper.refreshHotTopics = false;
				fragment.loadTopics(true);
			}
			break;

		default:
			break;
		}
	}
}
