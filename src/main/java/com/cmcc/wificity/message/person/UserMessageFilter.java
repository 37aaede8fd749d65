package com.cmcc.wificity.message.person;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for finding information in the data-store
 * 
 */
public final class UserMessageFilter extends Filter {

	final UserMessageAdapter adapter;

	public UserMessageFilter(UserMessageAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Keeps only messages whose read flag, as text, contains the criteria. Null or empty criteria
	 * pass the whole filtered list through unchanged.
	 */
	@Override
	protected FilterResults performFiltering(CharSequence criteria) {

		// NOTE: this function is *always* called from a background thread.

		FilterResults results = new FilterResults();
		if (criteria == null || criteria.length() <= 0) {
			results.values = adapter.filteredMessages;
			results.count = adapter.filteredMessages.size();
			return results;
		}

		final List<UserMessage> list = new ArrayList<UserMessage>();

		String value1 = "";
		for (final UserMessage newsItem : adapter.filteredMessages) {
			value1 = newsItem.getNews_is_read() + "";
			if (value1.contains(criteria)) {
				list.add(newsItem);
			}
		}
		results.values = list;
		results.count = list.size();

		return results;
	}

	/**
	 * Replaces the displayed messages in place. A zero count clears them and invalidates the list
	 * instead of notifying a change.
	 */
	@Override
	protected void publishResults(CharSequence contraint, FilterResults results) {

		// NOTE: this function is *always* called from the UI thread.

		if (results.count > 0) {
			adapter.messages.clear();
			adapter.messages.addAll((ArrayList<UserMessage>) results.values);
			adapter.notifyDataSetChanged();
		} else {
			adapter.messages.clear();
			adapter.notifyDataSetInvalidated();
		}
	}
}
