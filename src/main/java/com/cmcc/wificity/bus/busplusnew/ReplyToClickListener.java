/*
 * Points the reply box of CommentAdapter's activity at one reply. It records a reply-to-name
 * prefix, the quote, the post id and replyType 1, puts the prefix into replyInput, and opens the
 * soft keyboard.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cmcc.wificity.bus.busplusnew.bean.CygcReplyBean;

/**
 * 回复 
 */
final class ReplyToClickListener implements View.OnClickListener {
	
	final CommentAdapter parent;
	
	private final CygcReplyBean reply;
	private final String quote; 
	

	ReplyToClickListener(CommentAdapter parent, CygcReplyBean bean, String quote) {
		this.parent = parent;
		this.reply = bean;
		this.quote = quote;
	}

	@Override
	public final void onClick(View v) {
		parent.activity.replyPrefix = "回复给" + reply.getUsername() + ":";
		parent.activity.replyQuote = quote;
		parent.activity.replyPostId = reply.getPostid();
		// Prefix, quote, post id and replyType 1 are set together and describe one reply target.
		parent.activity.replyType = 1;
		
		parent.activity.replyInput.setText(parent.activity.replyPrefix);
		// The cursor goes after the prefix, and the prefix length is saved as a string tag. For
		// example, a 4-character name gives 3 + 4 + 1 = 8 characters and the tag "8".
		parent.activity.replyInput.setSelection(parent.activity.replyPrefix.length());
		parent.activity.replyInput.setTag(Integer.toString(
				parent.activity.replyPrefix.length()
		));
		parent.activity.replyInput.setFocusable(true);
		parent.activity.inputMethodManager.showSoftInput(parent.activity.replyInput, InputMethodManager.SHOW_FORCED);
		// updateReplyHint runs last, after all reply fields and the input text are set.
		parent.activity.updateReplyHint();
	}
}
