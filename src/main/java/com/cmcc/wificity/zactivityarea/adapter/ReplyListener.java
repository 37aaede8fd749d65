package com.cmcc.wificity.zactivityarea.adapter;

/** Told which comment (id, author) a reply goes to. */
public interface ReplyListener {
	void setReplyTarget(String cmtId, String userName);
}
