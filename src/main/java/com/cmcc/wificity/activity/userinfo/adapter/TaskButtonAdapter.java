/*
 * Shows the tasks a user can complete, each row holding an action button labelled with the task, a
 * remark line and a reward line from string resources. Rows are recycled through a RuleViewHolder
 * tag and are fully rebound on each call. Each button gets a new RuleItemClickListener that holds
 * this adapter, the position and the task.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;
import com.cmcc.wificity.plus.core.utils.NumberUtils;

import java.util.List;

/**
 * 实现完成任务的button事件 显示 任务名字 ，积分
 */
public final class TaskButtonAdapter extends ArrayAdapter<UserTaskBean> {
    /**
     * This listener stays null until setTaskListener is called. It is package-private and is not
     * read in getView.
     */
    RuleClickCallback listener;
    private Context context;
    private List<UserTaskBean> tasks;

    public TaskButtonAdapter(Context context, List<UserTaskBean> tasks) {
        super(context, 0, tasks);
        this.context = context;
        this.tasks = tasks;
    }

    public final void setTaskListener(RuleClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserTaskBean task = this.getItem(position);
        RuleViewHolder holder;

        if (convertView == null) {
            // The inflater is fetched again for each newly inflated row instead of being kept in a
            // field.
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_userinfo_taskbutton, null);
            holder = new RuleViewHolder();
            holder.actionButton = (Button) convertView.findViewById(R.id.userinfo_button_action);
            holder.titleView = (TextView) convertView.findViewById(R.id.userinfo_button_title);
            holder.descView = (TextView) convertView.findViewById(R.id.userinfo_button_desc);
            convertView.setTag(holder);
        } else {
            holder = (RuleViewHolder) convertView.getTag();
        }
        holder.actionButton.setText(task.getTask());
        // The rule remark fills the userinfo_rule_tips format string.
        holder.titleView.setText(context.getString(R.string.userinfo_rule_tips,task.getRuleRemark()));
       
        String reward = task.getReward();
        // Only rewards containing a dot are converted. "15.0" parses to 15.0, truncates to 15,
        // then is formatted; a failed parse leaves 0, which is formatted instead. Rewards without
        // a dot pass through unchanged, and a null reward throws at contains.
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
        // The reward fills userinfo_rule_reward, and the result is rendered as HTML.
        holder.descView.setText(Html.fromHtml(context.getString(R.string.userinfo_rule_reward, reward)));
        // A fresh listener is set on every bind, so a recycled button acts for the task now at
        // this position.
        holder.actionButton.setOnClickListener(new RuleItemClickListener(this, position, task));
        return convertView;
    }
}
