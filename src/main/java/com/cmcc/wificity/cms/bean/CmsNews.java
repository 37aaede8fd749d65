package com.cmcc.wificity.cms.bean;

/** A news item of the content server: its HTML text. */
public class CmsNews {
	private final String content;

	public CmsNews(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
