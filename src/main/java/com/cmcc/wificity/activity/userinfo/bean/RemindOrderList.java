package com.cmcc.wificity.activity.userinfo.bean;

/** The user's reminder orders (the personal centre only keeps a field of this type). */
public class RemindOrderList {
}
