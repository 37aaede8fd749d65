package com.cmcc.wificity.bus.busplusnew.album;

/** One picture of an album bucket and whether it is picked. */
class ImageBean {
	private String url;
	private boolean status;

	String getUrl() {
		return url;
	}

	void setUrl(String url) {
		this.url = url;
	}

	boolean isStatus() {
		return status;
	}

	void setStatus(boolean status) {
		this.status = status;
	}
}
