/*
 * Keeps the main activity's tab bar in step with its view pager by checking the radio button of
 * the page just selected; scroll events are ignored.
 */
package com.cmcc.wificity.bus.smartbus;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * 主页面viewpager页面切换监听
 *
 */
final class MainPageChangeListener implements ViewPager.OnPageChangeListener {

	final NewSmartBusMainActivity activity;

	MainPageChangeListener(NewSmartBusMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	/**
	 * Needs the tab group's child at index i to be the RadioButton of page i, with at least as
	 * many tabs as pages.
	 */
	@Override
	public final void onPageSelected(int i) {
		((RadioButton) activity.tabGroup.getChildAt(i)).setChecked(true);
	}

}
