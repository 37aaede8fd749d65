package com.cmcc.wificity.newad;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cmcc.wificity.bus.busplusnew.adapter.AdPagerAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.AdBean;
import com.cmcc.wificity.bus.busplusnew.data.AdRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of adverts for one ad slot: loads the slot from the ad server and pages through at most count of them with the
 * app's ad pages (a press opens the ad), turning to the next page every given seconds when looping; hidden while the
 * slot is empty.
 */
public class NewAdvertLoopView extends FrameLayout {
	final ViewPager pager;
	final List<AdBean> ads = new ArrayList<AdBean>();
	private int count;
	private boolean loop;
	private int seconds;
	private final Runnable turn = new Runnable() {
		public void run() {
			pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
			postDelayed(this, seconds * 1000L);
		}
	};

	public NewAdvertLoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setVisibility(View.GONE);
	}

	/** Loads the adverts of the slot; the row is heightDp high while it has any. */
	public void loadAdvert(String slot, final int heightDp, int count, boolean loop, int seconds) {
		this.count = count;
		this.loop = loop;
		this.seconds = seconds;
		AdRequest request = new AdRequest(getContext(), BusPlusHelper.adUrl + slot);
		request.callback = new AdCallback(heightDp);
		request.execute();
	}

	void show(List<AdBean> list, int heightDp) {
		ads.clear();
		if (list != null)
			ads.addAll(list.subList(0, Math.min(count, list.size())));
		pager.setAdapter(new AdPagerAdapter(getContext(), ads));
		setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
		getLayoutParams().height = (int) (heightDp * getResources().getDisplayMetrics().density);
		requestLayout();
		removeCallbacks(turn);
		if (loop && ads.size() > 1)
			postDelayed(turn, seconds * 1000L);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(turn);
		super.onDetachedFromWindow();
	}

	private final class AdCallback implements ResultCallback<List<AdBean>> {
		private final int heightDp;

		AdCallback(int heightDp) {
			this.heightDp = heightDp;
		}

		public void onStart() {
		}

		public void onSuccess(List<AdBean> result) {
			show(result, heightDp);
		}

		public void onFailure(String error) {
		}

		public void onFinish() {
		}
	}
}
