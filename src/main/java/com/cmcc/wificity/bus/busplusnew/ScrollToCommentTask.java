/*
 * Delayed task that scrolls the list to a commentList index plus the header view count, because
 * setSelection counts header rows; e.g. index 3 with 2 headers selects row 5.
 */
package com.cmcc.wificity.bus.busplusnew;

/**
 * 滚动到评论回调
 *
 */

final class ScrollToCommentTask implements Runnable {
	private final int position;
	private final TopicDetailLoadCallback owner;

	ScrollToCommentTask(TopicDetailLoadCallback topicDetailLoadCallback, int temp) {
		owner = topicDetailLoadCallback;
		position = temp;

	}

	public void run(){
	      owner.activity.listView.setSelection(position+owner.activity.listView.getHeaderViewsCount());
	}
}
