/*
 * Lists a user's points breakdown: each UserGradeInfo row gets a title and a value string chosen
 * by its rule id. Four ids, 000003, 000007, 000009 and 000018, show a count, a unit (帖 or 次), a
 * slash and the formatted award. Every other id shows only its rule name and award. Rows are
 * recycled through UserGradeHolder, and both text views are set on each call.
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
import com.cmcc.wificity.activity.userinfo.bean.UserGradeInfo;
import com.cmcc.wificity.plus.core.utils.NumberUtils;

import java.util.List;

/**
 * 等级显示
 */
public final class UserGradeAdapter extends ArrayAdapter<UserGradeInfo> {
    private Context context;
    /**
     * getView indexes this list directly rather than through getItem. It is the same list object
     * passed to the ArrayAdapter constructor.
     */
    private List<UserGradeInfo> grades;

    public UserGradeAdapter(Context context, List<UserGradeInfo> grades) {
        super(context, 0, grades);
        this.context = context;
        this.grades = grades;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserGradeHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_userinfo_usergrade, null);
            holder = new UserGradeHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.userinfo_usergrade_title);
            holder.valueView = (TextView) convertView.findViewById(R.id.userinfo_usergrade_value);
            convertView.setTag(holder);
        } else {
            holder = (UserGradeHolder) convertView.getTag();
        }
        UserGradeInfo gradeInfo = grades.get(position);
        // The constant is on the left of equals, so a null rule id matches no branch and reaches
        // the final else.
        if("000003".equals(gradeInfo.getRuleId())){
        	holder.titleView.setText(R.string.userinfo_word_comment);
        	// The count is turned into text by concatenating an empty string, passed through
        	// NumberUtils.htmlText, and followed by 帖/ and the formatted award. Html.fromHtml then
        	// renders the whole string.
        	StringBuilder stringBuilder = new StringBuilder(String.valueOf(NumberUtils.htmlText(gradeInfo.getTotalCount()+"")));
        	stringBuilder.append("帖/");
        	stringBuilder.append(NumberUtils.format(gradeInfo.getAwardValue()));
            holder.valueView.setText(Html.fromHtml(stringBuilder.toString()));
        } else if("000007".equals(gradeInfo.getRuleId())){
        	holder.titleView.setText(R.string.userinfo_word_hightlight);
        	StringBuilder stringBuilder = new StringBuilder(String.valueOf(NumberUtils.htmlText(gradeInfo.getTotalCount()+"")));
        	stringBuilder.append("帖/");
        	stringBuilder.append(NumberUtils.format(gradeInfo.getAwardValue()));
            holder.valueView.setText(Html.fromHtml(stringBuilder.toString()));
        } else if("000009".equals(gradeInfo.getRuleId())){
        	// Unlike 000003 and 000007, this branch takes its title from the bean's own rule name
        	// plus a colon, and it uses 次 as the unit.
        	holder.titleView.setText(gradeInfo.getRuleName()+"：");
        	StringBuilder stringBuilder = new StringBuilder(String.valueOf(NumberUtils.htmlText(gradeInfo.getTotalCount()+"")));
        	stringBuilder.append("次/");
        	stringBuilder.append(NumberUtils.format(gradeInfo.getAwardValue()));
            holder.valueView.setText(Html.fromHtml(stringBuilder.toString()));
        }  else if("000018".equals(gradeInfo.getRuleId())){
        	// Rule 000018 gets the fixed title 每日签到 instead of its rule name.
        	holder.titleView.setText("每日签到：");
        	StringBuilder stringBuilder = new StringBuilder(String.valueOf(NumberUtils.htmlText(gradeInfo.getTotalCount()+"")));
        	stringBuilder.append("次/");
        	stringBuilder.append(NumberUtils.format(gradeInfo.getAwardValue()));
            holder.valueView.setText(Html.fromHtml(stringBuilder.toString()));
        } else {
        	// All other ids, including null, take this path, which shows the rule name and the
        	// formatted award only.
        	holder.titleView.setText(gradeInfo.getRuleName() + "：");
            holder.valueView.setText(Html.fromHtml(NumberUtils.format(gradeInfo.getAwardValue())));
        }

        return convertView;
    }
}
