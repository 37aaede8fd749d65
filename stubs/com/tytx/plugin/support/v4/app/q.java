// Stand-in for the plug-in host's com.tytx.plugin.support.v4.app.q: a support-v4 FragmentPagerAdapter.
package com.tytx.plugin.support.v4.app;

import android.support.v4.app.FragmentPagerAdapter;

/** A FragmentPagerAdapter whose pages come from a(position). */
public abstract class q extends FragmentPagerAdapter {
	public q(k manager) {
		super(manager);
	}

	public abstract Fragment a(int position);

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return a(position);
	}
}
