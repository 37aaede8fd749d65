package com.cmcc.wificity.bus.busplusnew.bean;

import com.cmcc.wificity.bus.busplusnew.utils.AdSlotIds;

/** One advert of an ad slot: image or text, its link, click-log link, client rule and seconds shown. */
public class AdBean {
	private String img;
	private String url;
	private String url_log;
	private String client_rule;
	private String name;
	private String type;
	private String content;
	private int interval = AdSlotIds.LIST_LIMIT;

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}

	public String getUrl_log() {
		return url_log;
	}

	public String getClient_rule() {
		return client_rule;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public int getInterval() {
		return interval;
	}
}
