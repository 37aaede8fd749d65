package com.cmcc.wificity.activity.userinfo.bean;

/** A user's sign-in record (award.queryAttInfo). */
public class SignInfoBean {
}
