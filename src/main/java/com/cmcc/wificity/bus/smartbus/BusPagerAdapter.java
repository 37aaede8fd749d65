/*
 * Supplies pager pages from a list of SmartBusFragment objects. a(i) returns the fragment at
 * position i, and getCount returns the list size. The list is held by reference, not copied.
 */
package com.cmcc.wificity.bus.smartbus;

import com.tytx.plugin.support.v4.app.Fragment;

import java.util.List;

public final class BusPagerAdapter extends com.tytx.plugin.support.v4.app.q {
	private List<SmartBusFragment> fragments;

	public BusPagerAdapter(com.tytx.plugin.support.v4.app.k fragmentManager,
			List<SmartBusFragment> list) {
		super(fragmentManager);
		this.fragments = list;
	}

	@Override
	public final Fragment a(int i) {
		return this.fragments.get(i);
	}

	@Override
	public final int getCount() {
		return this.fragments.size();
	}
}
