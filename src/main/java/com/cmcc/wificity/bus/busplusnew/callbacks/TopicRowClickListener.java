/*
 * Routes a tap on the user centre's topic list to the fragment: the item at the tapped position is
 * fetched from the adapter and, when it is a CygcTopic, passed to
 * UserCenterFragment.loadTopicPageInfo.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import android.widget.AdapterView;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;

/** Opens a topic of my lists. */
final class TopicRowClickListener implements AdapterView.OnItemClickListener {
	final UserCenterFragment fragment;

	TopicRowClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Any other item type is ignored rather than cast, so tapping it does nothing.
		if (item instanceof CygcTopic)
			UserCenterFragment.loadTopicPageInfo(fragment, (CygcTopic) item);
	}
}
