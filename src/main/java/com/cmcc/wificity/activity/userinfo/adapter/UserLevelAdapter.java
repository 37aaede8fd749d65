/*
 * Shows the privilege levels, each UserLevelBean as a row with its time text, a checkbox for
 * whether the privilege is held, and an HTML description. Rows are recycled through a
 * UserLevelHolder tag, and all three views are set on every call.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.UserLevelBean;

import java.util.List;

/**
 * 权限等级适配器
 */
public final class UserLevelAdapter extends ArrayAdapter<UserLevelBean> {
    private Context context;
    /**
     * The rows are read from this list by position. It is the same list object handed to
     * ArrayAdapter.
     */
    private List<UserLevelBean> levels;

    public UserLevelAdapter(Context context, List<UserLevelBean> levels) {
        super(context, 0, levels);
        this.context = context;
        this.levels = levels;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserLevelHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_userinfo_userlevel, null);
            holder = new UserLevelHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.userinfo_userlevel_title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.userinfo_userlevel_checkbox);
            holder.detailView = (TextView) convertView.findViewById(R.id.userinfo_userlevel_content);
            convertView.setTag(holder);
        } else {
            holder = (UserLevelHolder) convertView.getTag();
        }
        UserLevelBean levelInfo = levels.get(position);

        holder.titleView.setText(levelInfo.getTime());

        // Setting the checkbox on every bind means a recycled row always takes this row's state
        // rather than keeping the previous one.
        holder.checkBox.setChecked(levelInfo.isHasGet());
        // The privilege text is rendered as HTML.
        holder.detailView.setText(Html.fromHtml(levelInfo.getRight()));
        return convertView;
    }
}
