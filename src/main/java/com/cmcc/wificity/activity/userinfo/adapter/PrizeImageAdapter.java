/*
 * Shows prizes as tiles, each with a web image and a name. Rows use the standard convertView
 * recycling with a PrizeImageHolder tag. Every call rebinds both the image URL and the title, so a
 * recycled tile always shows the prize at its current position.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.PrizeBean;
import com.cmcc.wificity.views.WebImageViewTwo;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 奖品图片列表
 */
public final class PrizeImageAdapter extends ArrayAdapter<PrizeBean> {
    private Context context;
    private LayoutInflater inflater;
    private WeakHashMap<Integer, View> viewCache;

    public PrizeImageAdapter(Context context, List<PrizeBean> list) {
        super(context, 0, list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.viewCache = new WeakHashMap<Integer, View>();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PrizeBean item = this.getItem(position);
        PrizeImageHolder holder;

        // A null convertView means the list has nothing to recycle. The child views are then
        // looked up once and stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_userinfo_prizeimage, null);
            holder = new PrizeImageHolder();
            // The image view in this layout carries the userinfo_grade_item_image id.
            holder.image = (WebImageViewTwo) convertView.findViewById(R.id.userinfo_grade_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.userinfo_prize_item_title);
            convertView.setTag(holder);
        } else {
            holder = (PrizeImageHolder) convertView.getTag();
        }

        // These binds have to run on every call, because a recycled view still shows its previous
        // prize until they do.
        holder.image.setURLAsync(item.getPrizeUrl());
        holder.title.setText(item.getPrizeName());
        return convertView;
    }
}
