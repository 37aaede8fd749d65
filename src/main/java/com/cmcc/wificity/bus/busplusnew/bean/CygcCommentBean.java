/*
 * Holds one comment of a topic with its images and replies. Most fields are read-only; praise
 * count, praised flag, reply expansion and floor number have setters and can change after loading.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** One comment on a topic, with its replies. */
public class CygcCommentBean {
	private String postid;
	private String userid;
	private String username;
	private String headimg;
	private String date;
	private String content;
	/**
	 * imgurls and replylist may be null when never filled, so callers should check them before
	 * iterating.
	 */
	private List<String> imgurls;
	private int praiseCount;
	private boolean praised;
	private String status;
	private List<CygcReplyBean> replylist;
	/**
	 * showAllReply starts false and in_whatfloor starts at 0 until their setters are called.
	 */
	private boolean showAllReply;
	private int in_whatfloor;

	public String getPostid() {
		return postid;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public List<String> getImgurls() {
		return imgurls;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public boolean isPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public String getStatus() {
		return status;
	}

	public List<CygcReplyBean> getReplylist() {
		return replylist;
	}

	public boolean isShowAllReply() {
		return showAllReply;
	}

	public void setShowAllReply(boolean showAllReply) {
		this.showAllReply = showAllReply;
	}

	public int getIn_whatfloor() {
		return in_whatfloor;
	}

	public void setIn_whatfloor(int in_whatfloor) {
		this.in_whatfloor = in_whatfloor;
	}
}
