/*
 * Dialog button listener that deletes one reply by passing that reply's post id, with type 2, to
 * deletePost on the activity reached through the parent listener's adapter.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.DialogInterface;

import com.cmcc.wificity.bus.busplusnew.bean.CygcReplyBean;

final class DeleteReplyClickListener2 implements DialogInterface.OnClickListener {
	
	final DeleteReplyClickListener parent;
	
	private final CygcReplyBean reply;

	DeleteReplyClickListener2(DeleteReplyClickListener parent, CygcReplyBean bean) {
		this.parent = parent;
		this.reply = bean;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    parent.adapter.activity.deletePost(this.reply.getPostid(), 2);
	}
}
