/*
 * Adapter for the saved-account drop-down. Each row shows a stored account's name and icon and has
 * a delete button wired to DeleteUserClickListener. Row views are built once per position and then
 * served from viewCache.
 */
package com.cmcc.wificity.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.userinfo.bean.UserLoginInfoBean;
import com.cmcc.wificity.views.WebImageViewTwo;

import java.util.List;
import java.util.WeakHashMap;

final class UserLoginAdapter extends ArrayAdapter<UserLoginInfoBean> {
    /**
     * Keyed by position only. Integer.valueOf returns shared instances for 0 to 127, so entries
     * for those positions are not cleared through their weak keys.
     */
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<>();
    final WicityValidationLoginActivity activity;

    public UserLoginAdapter(WicityValidationLoginActivity wicityValidationLoginActivity, List<UserLoginInfoBean> list) {
        super(wicityValidationLoginActivity, 0, list);
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        UserLoginInfoBean userLoginInfoBean = getItem(i);
        // A cached view is returned as is, so a position keeps the name, icon and delete target of
        // the bean it held when first built.
        View cachedView = this.viewCache.get(Integer.valueOf(i));
        if (cachedView == null) {
            inflate = LayoutInflater.from(this.activity).inflate(R.layout.wicity_login_autocomplete, null);
            ViewHolder viewHolder = new ViewHolder(this.activity);
            viewHolder.nameView = (TextView) inflate.findViewById(R.id.wicity_autocomplete_item_text);
            viewHolder.deleteView = (TextView) inflate.findViewById(R.id.wicity_autocomplete_delete);
            viewHolder.iconView = (WebImageViewTwo) inflate.findViewById(R.id.wicity_login_third_logo);
            viewHolder.deleteView.setOnClickListener(new DeleteUserClickListener(this, userLoginInfoBean));
            inflate.setTag(viewHolder);
            viewHolder.nameView.setText(userLoginInfoBean.getUsername());
            viewHolder.iconView.setURLAsync(userLoginInfoBean.getUser_icon());
            this.viewCache.put(Integer.valueOf(i), inflate);
        } else {
            inflate = cachedView;
        }
        return inflate;
    }
}
