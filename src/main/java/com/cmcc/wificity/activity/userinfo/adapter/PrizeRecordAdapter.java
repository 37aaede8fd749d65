/*
 * Backs the list of prize records from a List of CouponBean. Each row shows an image, the prize
 * name, a status line and detail text. Rows are recycled through a PrizeRecordHolder tag, and
 * images load through the ImageLoader singleton with options built once in the constructor.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.bean.CouponBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 奖品记录
 */
public final class PrizeRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The list is stored by reference and read directly by getCount, getItem and getView.
	 */
	private List<CouponBean> items;
	private DisplayImageOptions displayOptions;

	public PrizeRecordAdapter(List<CouponBean> items, Context context) {
		super();
		this.items = items;
		inflater = LayoutInflater.from(context);

		// The empty_photo drawable covers an empty URL, a failed load and the loading phase.
		// Loaded images are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder() //
				.cacheInMemory().cacheOnDisc() //
				.showImageForEmptyUri(R.drawable.empty_photo) //
				.showImageOnFail(R.drawable.empty_photo) //
				.showStubImage(R.drawable.empty_photo).build();
	}

	/* 返回数据总数 */
	public final int getCount() {
		return items.size();
	}

	/* 根据position返回相关的item */
	public final Object getItem(int position) {
		return items.get(position);
	}

	/* 根据position返回相关的ID */
	public final long getItemId(int position) {
		// The position doubles as the row id, so ids shift when the list changes.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PrizeRecordHolder holder;
		if (convertView == null) {
			holder = new PrizeRecordHolder(this);
			convertView = inflater.inflate(R.layout.item_contact_prize_record, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_prize_image);
			holder.title = (TextView) convertView.findViewById(R.id.tv_prize_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_prize_subtitle);
			holder.detail = (TextView) convertView.findViewById(R.id.tv_prize_detail);
			convertView.setTag(holder);
		} else {
			holder = (PrizeRecordHolder) convertView.getTag();
		}

		// 拿到单个对象
		CouponBean couponBean = items.get(position);

		// 加载图片
		ImageLoader.getInstance().displayImage(couponBean.imageUrl, holder.image, displayOptions);

		holder.title.setText(couponBean.prizeName);
		
		// A null state throws here, because equals is called on the field. Only "1" shows
		// stateText; any other value shows the claim-time sentence.
		if(couponBean.state.equals("1")){
			holder.subtitle.setText(couponBean.stateText);
		} else {
			// For example, a getTime of "x" yields 该奖品于x领取.
			holder.subtitle.setText("该奖品于" + couponBean.getTime + "领取");
		}
		// All four views are rebound on each call, so recycled rows carry no stale text.
		holder.detail.setText(couponBean.recordDetail);
		return convertView;
	}
}
