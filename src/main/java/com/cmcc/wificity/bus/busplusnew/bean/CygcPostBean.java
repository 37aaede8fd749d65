/*
 * Holds a topic's opening post for the detail page: author, praise flag, times, counts, text,
 * images, forum and topic ids, and the first comment page in comment. Every field is read-only.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** A topic's post as the detail page shows it, with a page of its comments. */
public class CygcPostBean {
	private String userid;
	private boolean praiseFlag;
	private String headimage;
	private String nickname;
	private String postTime;
	/**
	 * topicReplies and topicViews are strings, so counts must be parsed before any arithmetic.
	 */
	private String topicReplies;
	private String topicViews;
	private String content;
	private List<String> imgurls;
	private String formid;
	private String topicId;
	private String topicId1;
	private String topicTitle;
	/**
	 * comment may be null, in which case there is no comment page to show.
	 */
	private CygcComment comment;

	public String getUserid() {
		return userid;
	}

	public boolean isPraiseFlag() {
		return praiseFlag;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPostTime() {
		return postTime;
	}

	public String getTopicReplies() {
		return topicReplies;
	}

	public String getTopicViews() {
		return topicViews;
	}

	public String getContent() {
		return content;
	}

	public List<String> getImgurls() {
		return imgurls;
	}

	public String getFormid() {
		return formid;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getTopicId1() {
		return topicId1;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public CygcComment getComment() {
		return comment;
	}
}
