/*
 * Holds one prize tile's web image and title views for recycling.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.TextView;

import com.cmcc.wificity.views.WebImageViewTwo;

final class PrizeImageHolder {
	WebImageViewTwo image;
	TextView title;
}
