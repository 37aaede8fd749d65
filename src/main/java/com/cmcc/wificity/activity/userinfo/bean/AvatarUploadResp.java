package com.cmcc.wificity.activity.userinfo.bean;

/** The avatar upload's answer: its status ("0" is success) and message. */
public class AvatarUploadResp {
	public String message;
	public String status;
}
