/*
 * Delayed task that selects row commentList.size()-1 in the list, run after a new comment is
 * appended at the end.
 */
package com.cmcc.wificity.bus.busplusnew;

/**
 * 滚动到列表底部任务
 *
 */
final class ScrollToBottomTask implements Runnable {
	final ReplySubmitCallback owner;

	ScrollToBottomTask(ReplySubmitCallback replySubmitCallback) {
		owner = replySubmitCallback;
	}

	public void run(){
		owner.activity.listView.setSelection(owner.activity.commentList.size()-1);
	}
}
