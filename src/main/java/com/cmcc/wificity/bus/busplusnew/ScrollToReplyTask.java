/*
 * Delayed task run after a reply is appended under a comment; it scrolls to that comment's row,
 * which is its commentList index plus the number of header rows.
 */
package com.cmcc.wificity.bus.busplusnew;

/**
 * 滚动到回复位置任务
 *
 */

final class ScrollToReplyTask implements Runnable {
	private final int position;
	final ReplySubmitCallback owner;

	ScrollToReplyTask(ReplySubmitCallback replySubmitCallback, int temp) {
		owner = replySubmitCallback;
		position = temp;
	}

	public void run(){
	      owner.activity.listView.setSelection(position+owner.activity.listView.getHeaderViewsCount());
	}
}
