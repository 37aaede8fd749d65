/*
 * Forwards each ViewPager page selection to the owning AABigPicActivity's updateIndicators with
 * the new position; the scroll callbacks do nothing.
 */
package com.cmcc.wificity.zactivityarea;

import android.support.v4.view.ViewPager;

final class BigPicPageChangeListener implements ViewPager.OnPageChangeListener {

	final AABigPicActivity activity;
	
	BigPicPageChangeListener(AABigPicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		this.activity.updateIndicators(position);
	}

}
