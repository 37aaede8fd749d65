package com.cmcc.wificity.bus.busplusnew.bean;

/** The community server's answer to a comment or reply: its result code ("000"/"002" ok, "004" banned) and the stored comment. */
public class CommentSubmitResult {
	public String resultCode;
	public String code;
	public CygcCommentBean comment;
}
