/*
 * Feeds ad pages to a ViewPager from a list of AdBean, building an image page when the bean type
 * is "img" and a text page otherwise. instantiateItem inflates each position once, stores the view
 * in viewCache and re-adds the cached view on later calls. destroyItem only detaches the view, so
 * it stays cached. Each page's click area gets an AdClickListener bound to its bean, and no pager
 * state is saved.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.AdBean;
import com.cmcc.wificity.bus.busplusnew.views.GiftImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import java.util.WeakHashMap;

public final class AdPagerAdapter extends PagerAdapter {
    Context context;
    private List<AdBean> ads;
    
    private DisplayImageOptions imageOptions;
    
    private LayoutInflater inflater;
    /**
     * Keyed by page position. Entries are added only in instantiateItem, and the whole map is
     * emptied when an image load runs out of memory.
     */
    private WeakHashMap<Integer, View> viewCache = new WeakHashMap();

    public AdPagerAdapter(Context context, List<AdBean> ads) {
	this.inflater = LayoutInflater.from(context);
	this.context = context;
	this.ads = ads;
	//配置图片
	
	this.imageOptions = new DisplayImageOptions.Builder()
	.bitmapConfig(Bitmap.Config.RGB_565)
	.cacheInMemory()
	.cacheOnDisc()
	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.build();
    }

    /**
     * Removal only detaches the page, so a later instantiateItem for this position re-adds the
     * same cached view.
     */
    public final void destroyItem(View container, int position,
	    Object object) {
	((ViewPager) container).removeView((View) object);
    }

    public final void finishUpdate(View container) {
    }

    public final int getCount() {
	return this.ads.size();
    }

    public final Object instantiateItem(View container, int position) {
	View itemView = viewCache.get(position);
	AdBean adBean = this.ads
		.get(position);
	if (itemView == null) {
	    if ("img".equals(adBean.getType())) {
		itemView = this.inflater.inflate(R.layout.smartbus_getonon_image_view, null);
		GiftImageView imageView = (GiftImageView) itemView.findViewById(R.id.image);
		
		try {
		    imageView.display(adBean.getImg(), imageOptions);
		} catch (OutOfMemoryError oom) {
		    imageView.setImageResource(R.drawable.broadcast_bg);
		    viewCache.clear();
		}
	    } else {
		itemView = this.inflater
			.inflate(R.layout.smartbus_getonon_write_letter, null);
		TextView memoView = (TextView) itemView
			.findViewById(R.id.memo);
		memoView.setText(adBean.getContent());
	    }
	    ((FrameLayout) itemView.findViewById(R.id.click))
		    .setOnClickListener(new AdClickListener(this, adBean));
	    // The view is cached only after its click listener is attached, so a reused view is
	    // complete.
	    this.viewCache.put(Integer.valueOf(position), itemView);
	    ((ViewPager) container).addView(itemView, 0);
	} else {
	    ((ViewPager) container).addView(itemView, 0);
	}
	return itemView;
    }

    public final boolean isViewFromObject(View view, Object object) {
	// Pages are the views themselves, so identity matches the object returned by instantiateItem.
	return view == (View) object;
    }

    public final void restoreState(Parcelable state,
	    ClassLoader loader) {
    }

    public final Parcelable saveState() {
	return null;
    }

    public final void startUpdate(View container) {
    }
}
