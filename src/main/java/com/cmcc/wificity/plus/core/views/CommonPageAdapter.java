/*
 * Each page is its view: instantiateItem adds the view at that position and returns it as the key,
 * isViewFromObject matches by identity, and destroyItem removes it. Views are never recreated, so
 * a page keeps its state. titles needs an entry for every view.
 */
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pager adapter over a fixed list of page views and their titles. */
public class CommonPageAdapter extends PagerAdapter {

	private final List<View> views;
	private final String[] titles;

	public CommonPageAdapter(Context context, List<View> views, String[] titles) {
		this.views = views;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Throws if titles has fewer entries than the position.
		return titles[position];
	}
}
