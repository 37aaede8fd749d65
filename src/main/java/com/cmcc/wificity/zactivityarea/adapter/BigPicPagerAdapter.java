/*
 * Pages through a list of picture URLs, creating one ImageView per page on demand and handing its
 * URL to the shared ImageLoader to fill it. The view itself is the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.cmcc.wificity.zactivityarea.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** One full-size picture a page, loaded from its URL. */
public class BigPicPagerAdapter extends PagerAdapter {
	private final Context context;
	private final List<String> pics;

	public BigPicPagerAdapter(Context context, List<String> pics) {
		this.context = context;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView view = new ImageView(context);
		// The URL also serves as the image's content description.
		view.setContentDescription(pics.get(position));
		((ViewPager) container).addView(view);
		ImageLoader.getInstance().displayImage(pics.get(position), view);
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
