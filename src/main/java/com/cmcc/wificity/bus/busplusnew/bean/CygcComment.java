/*
 * Holds one page of a topic's comments. page and totalPage are strings, so paging checks must
 * parse them before comparing.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** One page of a topic's comments. */
public class CygcComment {
	private String page;
	private String totalPage;
	private List<CygcCommentBean> commentlist;

	public String getPage() {
		return page;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public List<CygcCommentBean> getCommentlist() {
		return commentlist;
	}
}
