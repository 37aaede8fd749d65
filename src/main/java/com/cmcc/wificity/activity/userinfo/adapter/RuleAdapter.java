/*
 * Renders the points-rule list: each RuleBean becomes a row with a title and an HTML remark
 * holding a task description and, for most rules, a reward line. getView looks for a view for the
 * position in viewCache and otherwise inflates and fills item_userinfo_rule; convertView is not
 * used.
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
import com.cmcc.wificity.activity.userinfo.bean.RuleBean;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cylalix.wicity.core.StringUtil;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 积分规则说明
 */
public final class RuleAdapter extends ArrayAdapter<RuleBean> {
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();
    private LayoutInflater inflater;

    public RuleAdapter(Context context, List<RuleBean> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RuleBean rule = this.getItem(position);
        // A view found here is returned without being rebound.
        View view = viewCache.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_userinfo_rule, null);
            TextView titleView = (TextView) view.findViewById(R.id.userinfo_rule_item_title);
            TextView remarkView = (TextView) view.findViewById(R.id.userinfo_rule_item_remark);
            
            titleView.setText(rule.getRuleName());
            String ruleId = rule.getRuleId();
            // Any exception in here is swallowed, such as a null ruleId or an award that is not a
            // number. The remark view then shows the task description without a reward line.
            try {
            	StringBuilder stringBuilder = new StringBuilder("任务描述：");
                // An empty remark is shown as 暂无.
                if(StringUtil.isEmpty(rule.getRuleRemark())){
                	stringBuilder.append("暂无");
                }else{
                	stringBuilder.append(rule.getRuleRemark());
                }
                
                // Rule ids containing 000018 or 000010 never get a reward line, and neither does a
                // rule with an empty award value.
                if((!ruleId.contains("000018")) && (!ruleId.contains("000010")) && !StringUtil.isEmpty(rule.getAwardValue())){
                	stringBuilder.append("<BR/>");
                	stringBuilder.append("任务奖励：");
                    // The award is parsed as a double and cast to int, which truncates toward
                    // zero: "12.9" becomes 12 before formatting. The <BR/> before it becomes a
                    // line break through Html.fromHtml.
                    stringBuilder.append(NumberUtils.format((int)Double.parseDouble(rule.getAwardValue())));
                }
                remarkView.setText(Html.fromHtml(stringBuilder.toString()));
			} catch (Exception e) {
				// This path rebuilds the description alone, so a failure in the reward step still
				// leaves readable text.
				remarkView.setText(Html.fromHtml("任务描述：" + (StringUtil.isEmpty(rule.getRuleRemark()) ? "暂无" : rule.getRuleRemark())));
			}
        }
        return view;
    }
}
