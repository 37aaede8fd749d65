/*
 * Holds the title, time and reward views of one completed-task row.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.TextView;

final class UserTaskHolder {
	TextView titleView;
	TextView timeView;
	TextView rewardView;
}
