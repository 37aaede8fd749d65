/*
 * Backs the prize list from a caller-supplied List of CouponBean. Each row shows an image, title,
 * subtitle, detail text and a claim button. getView recycles rows through a PrizeViewHolder tag
 * and loads images via the ImageLoader singleton, using options built once in the constructor. It
 * also attaches a fresh PrizeDetailClickListener to each button, and that listener reads this
 * adapter's package-private context to start the detail screen.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.bean.CouponBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 奖品列表
 */
public final class PrizeListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The list is stored by reference, so a caller's changes appear after notifyDataSetChanged.
     * getCount, getItem and getView all index it directly.
     */
    private List<CouponBean> items;
    /**
     * This field is package-private so that PrizeDetailClickListener can start activities from it.
     */
    Context context;
    
    private DisplayImageOptions displayOptions;

    public PrizeListAdapter(List<CouponBean> items, Context context) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;

        // The empty_photo drawable is shown for an empty URL, on a failed load and while an image
        // is loading. Loaded images are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder() //
                .cacheInMemory().cacheOnDisc() //
                .showImageForEmptyUri(R.drawable.empty_photo) //
                .showImageOnFail(R.drawable.empty_photo) //
                .showStubImage(R.drawable.empty_photo).build();
    }


    /* 返回数据总数 */
    @Override
    public final int getCount() {
        return items.size();
    }

    /* 根据position返回相关的item */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /* 根据position返回相关的ID */
    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PrizeViewHolder holder;
        if (convertView == null) {
            // A new holder is created only together with a newly inflated row. Recycled rows reuse
            // the holder stored in their tag.
            holder = new PrizeViewHolder(this);
            convertView = inflater.inflate(R.layout.item_contact_prize, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_prize_image);
            holder.title = (TextView) convertView.findViewById(R.id.tv_prize_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_prize_subtitle);
            holder.detail = (TextView) convertView.findViewById(R.id.tv_prize_detail);
            holder.button = (Button) convertView.findViewById(R.id.btn_prize_get);
            convertView.setTag(holder);
        } else {
            holder = (PrizeViewHolder) convertView.getTag();
        }

        // 拿到单个对象
        CouponBean couponBean = items.get(position);
        
        // 加载图片
        ImageLoader.getInstance().displayImage(couponBean.imageUrl, holder.image, displayOptions);
        
        // The text fields are set on every bind, so a recycled row never keeps the previous
        // coupon's text.
        holder.title.setText(couponBean.title);
        holder.subtitle.setText(couponBean.subtitle);
        holder.detail.setText(couponBean.detail);
        
        // A new listener is set on every bind and replaces the old one. A recycled button
        // therefore opens the coupon now at this position, not the one it was first bound to.
        holder.button.setOnClickListener(new PrizeDetailClickListener(PrizeListAdapter.this, couponBean));
        return convertView;
    }
}
