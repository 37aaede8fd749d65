/*
 * Keeps the image viewer's position in step with its pager: selecting a page stores that index in
 * the activity's startPosition and redraws the indicator from it, while the scroll callbacks do
 * nothing.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.support.v4.view.ViewPager;

final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

  final SmartBusCygcShowImgActivity activity;

  ImagePageChangeListener(SmartBusCygcShowImgActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onPageScrollStateChanged(int i) {
  }

  @Override
  public final void onPageScrolled(int position, float f, int i1) {
  }

  @Override
  public final void onPageSelected(int i) {
    activity.startPosition = i;
    activity.updateIndicator(activity.startPosition);
  }

}
