/*
 * Holds the title, detail and checkbox views of one privilege-level row.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class UserLevelHolder {
	TextView titleView;
	TextView detailView;
	CheckBox checkBox;
}
