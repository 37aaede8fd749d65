/*
 * Holds one task row's action button, title view and description view.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.Button;
import android.widget.TextView;

final class RuleViewHolder {
	Button actionButton;
	TextView titleView;
	TextView descView;
}
