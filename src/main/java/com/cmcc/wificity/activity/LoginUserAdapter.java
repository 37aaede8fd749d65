/*
 * Adapter for the saved-account list of the bind-login screen. Each row shows a
 * UserLoginInfoBean's username and icon, and its delete view is wired to
 * AccountDeleteClickListener. A row is built once per position and kept in viewCache, so later
 * getView calls return the cached row as it is.
 */
package com.cmcc.wificity.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;
import com.cmcc.wificity.views.WebImageViewTwo;

import java.util.List;
import java.util.WeakHashMap;

final class LoginUserAdapter extends ArrayAdapter<UserLoginInfoBean> {

	/**
	 * Holds one inflated row per list position. getView returns the cached row without binding it
	 * again.
	 */
	WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();

	public LoginUserAdapter(final CqcValitionBindLoginActivity activity, final List<UserLoginInfoBean> usernames) {
		super(activity, 0, usernames);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UserLoginInfoBean bean = getItem(position);
		LoginUserViewHolder holder;
		// The recycled view passed in is replaced by the cache entry, so rows are looked up only
		// by position.
		convertView = viewCache.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					2130968647, null);
			holder = new LoginUserViewHolder(activity);
			holder.nameView = (TextView) convertView
					.findViewById(2131624304);
			holder.deleteView = (TextView) convertView
					.findViewById(2131624305);
			holder.iconView = (WebImageViewTwo) convertView
					.findViewById(2131624303);

			// The delete listener gets the bean captured when the row was built for this position.
			holder.deleteView
					.setOnClickListener(new AccountDeleteClickListener(this,
							bean));

			convertView.setTag(holder);
			holder.nameView.setText(bean.getUsername());
			holder.iconView.setURLAsync(bean.getUser_icon());

			viewCache.put(position, convertView);
		}
		return convertView;
	}
	
	/**
	 * Used as the inflater context and passed to each view holder.
	 */
	final CqcValitionBindLoginActivity activity;
}
