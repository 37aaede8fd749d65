/*
 * Supplies a pager with one AvatarFragment for each entry of the show-image activity's imageList.
 * Each fragment is built the first time its position is requested and reused after that.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.ViewGroup;

import com.cmcc.wificity.bus.busplusnew.callbacks.AvatarFragment;
import com.tytx.plugin.support.v4.app.Fragment;
import com.tytx.plugin.support.v4.app.k;
import com.tytx.plugin.support.v4.app.q;

import java.util.HashMap;
import java.util.Map;

public final class CygcImagePagerAdapter extends q {

	final SmartBusCygcShowImgActivity activity;

	/**
	 * Keyed by page position. Entries are never removed in this class, so destroyItem leaves the
	 * cached fragment in place for that position.
	 */
	private Map<Integer, AvatarFragment> fragmentCache = new HashMap<Integer, AvatarFragment>();

	public CygcImagePagerAdapter(SmartBusCygcShowImgActivity activity, k fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final Fragment a(int position) {
		AvatarFragment fragment = null;
		if (fragmentCache.containsKey(position)) {
			fragment = fragmentCache.get(position);
		} else {
			fragment = AvatarFragment.newInstance(this.activity.imageList.get(position));
			fragmentCache.put(position, fragment);
		}
		return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public final int getCount() {
		// Reads imageList on every call, so the page count follows the list's current size.
		return this.activity.imageList.size();
	}

}
