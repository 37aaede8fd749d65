/*
 * Delayed task that scrolls to a comment and switches the reply box to answer it. It builds a
 * reply-to prefix with the comment author's name, records the comment's post id in replyPostId,
 * sets replyType 1, puts the cursor after the prefix and forces the keyboard open.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.inputmethod.InputMethodManager;

/**
 * 回复评论任务
 * 
 *
 */

final class ReplyToCommentTask implements Runnable {
	private final int position;
	private final TopicDetailLoadCallback owner;

	ReplyToCommentTask(TopicDetailLoadCallback topicDetailLoadCallback, int temp) {
		owner = topicDetailLoadCallback;
		position = temp;

	}

	public void run(){
		// position is a commentList index; the header view count is added because setSelection
		// counts header rows.
		owner.activity.listView.setSelection(position+owner.activity.listView.getHeaderViewsCount());
		owner.activity.replyPrefix = "回复给"+(owner.activity.commentList.get(position)).getUsername()+":";
		owner.activity.replyPostId = (owner.activity.commentList.get(position)).getPostid();
		owner.activity.replyPosition = "";
		owner.activity.replyType = 1; //设置模式为回复评论，回复时发评论的请求
		owner.activity.replyInput.setText(owner.activity.replyPrefix);
		owner.activity.replyInput.setSelection(owner.activity.replyPrefix.length());//设置光标
		// The tag holds the prefix length as a string, e.g. "8" for an 8-character prefix, which
		// ReplySubmitCallback resets to "0".
		owner.activity.replyInput.setTag(""+owner.activity.replyPrefix.length());//记录前缀长度
		owner.activity.replyInput.setFocusable(true);//可编辑
		//显示输入法
		owner.activity.inputMethodManager.showSoftInput(owner.activity.replyInput, InputMethodManager.SHOW_FORCED);
		// 设置提示文字
		owner.activity.updateReplyHint();
	}
}
