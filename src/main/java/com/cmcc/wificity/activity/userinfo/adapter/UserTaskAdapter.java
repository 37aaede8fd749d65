/*
 * Lists completed tasks, each UserTaskBean as a row showing the task name, its creation time and
 * the reward. Rows are recycled through a UserTaskHolder tag and rebound on every call, and the
 * reward text is normalised the same way TaskButtonAdapter does it.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;
import com.cmcc.wificity.plus.core.utils.NumberUtils;

import java.util.List;

/**
 * 已完成任务适配器
 */
public final class UserTaskAdapter extends ArrayAdapter<UserTaskBean> {
    private Context context;
    private List<UserTaskBean> tasks;

    public UserTaskAdapter(Context context, List<UserTaskBean> tasks) {
        super(context, 0, tasks);
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserTaskBean task = this.getItem(position);
        UserTaskHolder holder;

        if (convertView == null) {
            // The inflater is fetched each time a new row is inflated rather than being kept in a
            // field.
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_userinfo_usertask, null);
            holder = new UserTaskHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.userinfo_usertask_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.userinfo_usertask_dateline);
            holder.rewardView = (TextView) convertView.findViewById(R.id.userinfo_usertask_reward);
            convertView.setTag(holder);
        } else {
            holder = (UserTaskHolder) convertView.getTag();
        }
        holder.titleView.setText(task.getTask());

        holder.timeView.setText(task.getCreateTime());
        
        String reward = task.getReward();
        // A reward containing a dot is parsed, truncated and formatted: "20.5" becomes 20. A
        // failed parse formats 0, a reward without a dot is shown as-is, and a null reward throws
        // here.
        if(reward.contains(".")){
        	int intVal = 0;
        	try {
        		double parseDouble = Double.parseDouble(reward);
        		intVal = (int)parseDouble;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
        	reward = NumberUtils.format(intVal);
        }
        // The reward is rendered as HTML, so markup from NumberUtils.format or from the raw value
        // takes effect.
        holder.rewardView.setText(Html.fromHtml(reward));
        return convertView;
    }
}
