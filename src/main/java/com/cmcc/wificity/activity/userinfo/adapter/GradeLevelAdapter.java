/*
 * Builds the rows of the member-grade list: an icon loaded from a URL, the grade name, and a range
 * of award values. getView looks for a view for the position in viewCache and otherwise inflates
 * and fills item_userinfo_grade; convertView is not used.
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
import com.cmcc.wificity.activity.userinfo.bean.EmLevelBean;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.views.WebImageView;
import com.cylalix.wicity.core.StringUtil;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 会员等级的适配器
 */
public final class GradeLevelAdapter extends ArrayAdapter<EmLevelBean> {
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();
    private LayoutInflater inflater;

    public GradeLevelAdapter(Context context, List<EmLevelBean> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// getItem reads from the list passed to the constructor.
    	EmLevelBean eb = this.getItem(position);
        View view = viewCache.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_userinfo_grade, null);
            TextView textView = (TextView) view.findViewById(R.id.userinfo_grade_item_title);
            TextView textViewContent = (TextView) view.findViewById(R.id.userinfo_grade_item_content);
            WebImageView myImageView = (WebImageView) view.findViewById(R.id.userinfo_grade_item_image);
            // WebImageView loads the grade image from this path.
            myImageView.setURLAsync(eb.getGradeImgPath());
      
            textView.setText(eb.getGradeName());
            String awardValue = eb.getAwardValue();
            String aMaxwardValue = eb.getaMaxwardValue();
            String startValue = "";
            String endValue = "";
            // Both strings are parsed as ints, and any exception is swallowed. If awardValue
            // fails, both parts stay empty. If only aMaxwardValue fails, startValue keeps its
            // formatted value and endValue stays empty.
            try {
            	startValue = NumberUtils.format(Integer.parseInt(awardValue));
            	endValue = NumberUtils.format(Integer.parseInt(aMaxwardValue));
			} catch (Exception e) {
			}
            // With both values parsed, the text is start, a dash, then end. With an empty end, for
            // example a max of "abc", it is the formatted start followed by 以上.
            String contentText = StringUtil.isEmpty(endValue)? startValue+"以上":startValue+"-"+endValue;
            // Html.fromHtml renders the text as HTML, so any tags that NumberUtils.format produces
            // take effect.
            textViewContent.setText(Html.fromHtml(contentText));
            
        }
        return view;
    }
}
