/*
 * Holds one page of topics: its page number and page total as strings, the topics, and the
 * reader's userInfo. All four fields have getters and setters.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** One page of community topics, with the reading user's unread counts. */
public class CygcTopicPageBean {
	private String page;
	private String totalPage;
	private List<CygcTopic> topiclist;
	/**
	 * userInfo may be null if never set, so any unread counts should be read only after a null
	 * check.
	 */
	private CygcUserInfoBean userInfo;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	public List<CygcTopic> getTopiclist() {
		return topiclist;
	}

	public void setTopiclist(List<CygcTopic> topiclist) {
		this.topiclist = topiclist;
	}

	public CygcUserInfoBean getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(CygcUserInfoBean userInfo) {
		this.userInfo = userInfo;
	}
}
