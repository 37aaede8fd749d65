/*
 * Holds the icon, name and delete views of one saved-account row; LoginUserAdapter fills it and
 * stores it as the row's tag.
 */
package com.cmcc.wificity.activity;

import android.widget.TextView;

import com.cmcc.wificity.views.WebImageViewTwo;

final class LoginUserViewHolder{
	WebImageViewTwo iconView;
	TextView nameView;
	TextView deleteView;
	
	LoginUserViewHolder(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
