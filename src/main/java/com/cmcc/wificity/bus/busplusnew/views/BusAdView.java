/*
 * A banner that fetches ads and shows them in a looping pager with a close button and a dot
 * indicator. setAdCode starts an AdRequest whose result goes to adCallback. setupTopADView takes
 * the ad list, builds the pager data, binds the child views, draws the indicator and starts an
 * AdAutoScrollThread. adCount and the views found in setupTopADView are shared with
 * updateIndicator.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.adapter.AdPagerAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.AdBean;
import com.cmcc.wificity.bus.busplusnew.data.AdRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.views.AdvertNewView;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部轮播广告栏
 * 
 */

public class BusAdView extends LinearLayout {
	private String adCode;			// 广告标识
	private Context context;
	/**
	 * Number of real ads, not pager pages; it sets how many dots updateIndicator draws.
	 */
	private int adCount = 0;		// 广告总数
	

	private AdPagerAdapter pagerAdapter;
	LinearLayout topContainer;		// 广告layout
	private ImageButton closeButton;// 广告关闭
	private LinearLayout indicatorLayout;	// 广告指示器
	AdvertNewView advertView;			// 广告view
	
	List<AdBean> adList = new ArrayList<AdBean>(); 	 // 广告数据
	/**
	 * Pager data: with two or more ads, the last ad is copied in front and the first ad is copied
	 * at the end, so swiping past either end has a page to land on.
	 */
	List<AdBean> pagerList = new ArrayList<AdBean>(); 
	
	// 请求广告
	private ResultCallback<List<AdBean>> adCallback = new AdDataCallback(this);

	Handler handler = new AdHandler(this);
	
	public BusAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BusAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/*
	 * 配置广告的下标指示器
	 * @param index
	 */
	void updateIndicator(int index) {
		// Rebuilds the dots from scratch each time, one per ad, with the one at index highlighted;
		// they are all hidden when there are fewer than two ads.
		indicatorLayout.removeAllViews();
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = 3;

		int i = 0;
		if (adCount < 2) {
			indicatorLayout.setVisibility(GONE);
		} else {
			indicatorLayout.setVisibility(VISIBLE);
		}
		for (; i < adCount; i++) {
			ImageView img = new ImageView(context);
			img.setLayoutParams(lp);
			if (i == index) {
				img.setImageResource(R.drawable.ad_index_point_new);
			} else {
				img.setImageResource(R.drawable.ad_index_none_new);
			}
			indicatorLayout.addView(img);
		}
	}
	
	/**
	 * 初始化广告layout的view
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		/**
		 * 显示广告
		 */
		inflate(this.context, R.layout.bus_ad_layout, this);
	}
	
	/**
	 * 更新广告数据，并初始化viewpager
	 * @param adViewList
	 */
    final void setupTopADView (List<AdBean> adViewList) {
    	// An empty adViewList throws IndexOutOfBoundsException at get(size()-1) below.
    	pagerList.clear();
    	adList.clear();
    	adList = adViewList;
    	// For ads A, B, C the pager list becomes C, A, B, C, A; a single ad gives just that one
    	// page.
    	pagerList.add(adViewList.get(adViewList.size()-1));
    	if(adList.size()>1) {
    		pagerList.addAll(adViewList);
    		pagerList.add(adViewList.get(0));
    	}
    	adCount = adViewList.size();
		topContainer = (LinearLayout)findViewById(R.id.topContainer);
		closeButton = (ImageButton)findViewById(R.id.btnCloseAd);
		
		closeButton.setOnClickListener(new CloseAdClickListener(this));
	 	advertView = (AdvertNewView) findViewById(R.id.view_advert);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);

		advertView.setOnPageChangeListener(new AdPageChangeListener(this));


		pagerAdapter = new AdPagerAdapter(context, pagerList);
		advertView.setAdapter(pagerAdapter);
		

		topContainer.setVisibility(View.VISIBLE);
		advertView.setVisibility(View.VISIBLE);
		// Page 1 is the first real ad, since page 0 is the copy of the last.
		if(adViewList.size()>1) {
			advertView.setCurrentItem(1);
		}
		updateIndicator(0);
		// Each call starts another auto-scroll thread.
		AdAutoScrollThread localadthread = new AdAutoScrollThread(this, (byte) 0);
		localadthread.start();
    }
    
    /**
     * 设置广告标示
     * @param adCode
     */
	public void setAdCode(String adCode) {
		this.adCode = adCode;
		// The request URL is BusPlusHelper.adUrl with the code appended, and the result arrives at
		// adCallback.
		AdRequest br = new AdRequest(context, 
				BusPlusHelper.adUrl + adCode);
		br.callback = this.adCallback;
		
		br.execute();
	}
}
