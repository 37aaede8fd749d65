/*
 * Makes the ad banner loop: landing on either edge page jumps without animation to the matching
 * real page, and the indicator follows the real ad index.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.support.v4.view.ViewPager;

/**
 * 给顶部广告加载 PageChangeListener， 为实现循环拖动效果
 */
final class AdPageChangeListener implements ViewPager.OnPageChangeListener {

	final BusAdView adView;

	AdPageChangeListener(BusAdView busAdView) {
		adView = busAdView;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int position) {
		if (adView.pagerList.size() > 2) {
			if (position <= 0) {
				int ads = adView.adList.size();
				adView.advertView.setCurrentItem(ads, false);
				adView.updateIndicator(ads - 1);
			} else if (position > adView.adList.size()) {
				adView.advertView.setCurrentItem(1, false);
				adView.updateIndicator(0);
			} else {
				adView.updateIndicator(position - 1);
			}
		} else {
			adView.updateIndicator(position);
		}
	}

}
