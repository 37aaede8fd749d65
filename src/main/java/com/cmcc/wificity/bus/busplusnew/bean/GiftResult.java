/*
 * Carries the outcome of a gift draw in five string fields, set and read through plain accessors.
 * It implements Serializable, so one instance can be written out whole as a serializable value.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.io.Serializable;

/** The answer to a gift draw: whether it won, the tips to show, a link and a share text. */
public class GiftResult implements Serializable {
	/**
	 * An explicit serial version keeps the stream identifier fixed instead of letting Java derive
	 * it from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Held as a string, so callers test it by text comparison, not as a boolean.
	 */
	private String ltyHitFlag;
	private String prizeHitTip;
	private String prizeGetTip;
	private String hitLink;
	private String shareMsg;

	public String getLtyHitFlag() {
		return ltyHitFlag;
	}

	public void setLtyHitFlag(String ltyHitFlag) {
		this.ltyHitFlag = ltyHitFlag;
	}

	public String getPrizeHitTip() {
		return prizeHitTip;
	}

	public void setPrizeHitTip(String prizeHitTip) {
		this.prizeHitTip = prizeHitTip;
	}

	public String getPrizeGetTip() {
		return prizeGetTip;
	}

	public void setPrizeGetTip(String prizeGetTip) {
		this.prizeGetTip = prizeGetTip;
	}

	public String getHitLink() {
		return hitLink;
	}

	public void setHitLink(String hitLink) {
		this.hitLink = hitLink;
	}

	public String getShareMsg() {
		return shareMsg;
	}

	public void setShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
	}
}
