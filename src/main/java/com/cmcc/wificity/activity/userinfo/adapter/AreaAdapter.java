/*
 * Builds the rows of a city list, one per AreaBean, each showing the area name and an arrow icon
 * chosen from the area's state. getView ignores convertView and instead keeps each row it inflates
 * in a WeakHashMap keyed by position.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.AreaBean;

import java.util.WeakHashMap;

/**
 * 地市列表
 */
public final class AreaAdapter extends ArrayAdapter<AreaBean> {
    private Context context;
    private WeakHashMap<Integer, View> viewCache;
    private LayoutInflater inflater;
    AreaBean[] areas;

    public AreaAdapter(Context context, int res, AreaBean[] areas) {
        // The res argument is not passed on. Resource 0 is never inflated here, because getView is
        // overridden and inflates item_userinfo_city itself.
        super(context, 0, areas);
        this.areas = areas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        viewCache = new WeakHashMap<Integer, View>();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A view already stored for this position is returned unchanged, so its name and icon are
        // set only when the row is first built.
        View view = viewCache.get(position);
        AreaBean areaBean = areas[position];
        if (view == null) {
            view = inflater.inflate(R.layout.item_userinfo_city, null);
            TextView textView = (TextView) view.findViewById(R.id.userinfo_item_cityName);
            textView.setText(areaBean.getAreaName());
            ImageView imageView = (ImageView) view.findViewById(R.id.userinfo_item_arrow);
            imageView.setVisibility(View.VISIBLE);
            // A state of 1 selects the pressed drawable and any other value selects the off
            // drawable. A null state throws here.
            if (areaBean.getArea_state().intValue() == 1) {
                imageView.setImageResource(R.drawable.city_select_pressed);
            } else {
                imageView.setImageResource(R.drawable.city_select_off);
            }
            // The WeakHashMap keys are boxed Integer positions.
            viewCache.put(position, view);
        }
        return view;
    }

}
