/*
 * Holds the title and value views of one points-breakdown row.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.TextView;

final class UserGradeHolder {
	TextView titleView;
	TextView valueView;
}
