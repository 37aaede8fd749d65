/*
 * Gathers the four text fields needed to share a gift draw. Each is stored and returned unchanged
 * by its accessor and is null until set.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** What to share about a gift draw (mkt_share_detail_req). */
public class ShareDetail {
	private String content;
	private String title;
	private String image;
	private String url;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
