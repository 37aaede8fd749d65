package com.cmcc.wificity.bus.busplusnew.bean;

/** The gift draw offered on the bus home: image, cell ("x,N" of a 3×3 grid), speed and the tip for users not logged in. */
public class GiftState {
	private String ltyId;
	private String ltyImgUrl;
	private String position;
	private String speed;
	private String noLoginTip;

	public String getLtyId() {
		return ltyId;
	}

	public void setLtyId(String ltyId) {
		this.ltyId = ltyId;
	}

	public String getLtyImgUrl() {
		return ltyImgUrl;
	}

	public void setLtyImgUrl(String ltyImgUrl) {
		this.ltyImgUrl = ltyImgUrl;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getNoLoginTip() {
		return noLoginTip;
	}

	public void setNoLoginTip(String noLoginTip) {
		this.noLoginTip = noLoginTip;
	}
}
