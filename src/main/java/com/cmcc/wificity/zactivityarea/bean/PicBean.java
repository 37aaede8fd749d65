package com.cmcc.wificity.zactivityarea.bean;

import java.io.Serializable;

/** The upload reply: return code and the stored picture's path. */
public class PicBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String returnCode;
	private final String picPath;

	public PicBean(String returnCode, String picPath) {
		this.returnCode = returnCode;
		this.picPath = picPath;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getPicPath() {
		return picPath;
	}
}
