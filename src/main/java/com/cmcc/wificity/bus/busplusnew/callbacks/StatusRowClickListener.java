/*
 * On a tap on a notification row, starts the read-mark request and then the topic lookup for that
 * notification; any other kind of row is ignored.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import android.widget.AdapterView;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatus;

/** Marks a notification read and opens its topic. */
final class StatusRowClickListener implements AdapterView.OnItemClickListener {
	final UserCenterFragment fragment;

	StatusRowClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// instanceof is false for null, so an empty or foreign row returns here before either
		// request.
		if (!(item instanceof CygcPostStatus))
			return;
		// The read mark is requested first, then the topic lookup.
		UserCenterFragment.changeInformation(fragment, (CygcPostStatus) item);
		UserCenterFragment.loadStatusPageInfo(fragment, (CygcPostStatus) item);
	}
}
