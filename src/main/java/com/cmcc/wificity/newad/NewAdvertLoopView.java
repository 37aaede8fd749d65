package com.cmcc.wificity.newad;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.parser.BaseParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A row of adverts for one ad slot: loads the slot from the ad server and pages through its images, count of them side
 * by side on a page, turning to the next page every given seconds when looping; hidden while the slot is empty.
 */
public class NewAdvertLoopView extends FrameLayout {
	private final ViewPager pager;
	final List<String> images = new ArrayList<String>();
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
		BaseParser request = new BaseParser(getContext(), BusPlusHelper.adUrl + slot) {
			@Override
			protected Object parse(String result) {
				List<String> list = new ArrayList<String>();
				try {
					JSONArray content = new JSONObject(result).optJSONArray("content");
					for (int i = 0; content != null && i < content.length(); i++)
						list.add(content.optJSONObject(i).optString("img"));
				} catch (Exception e) {
				}
				return list;
			}
		};
		request.callback = new AdCallback(heightDp);
		request.execute();
	}

	void show(List<String> list, int heightDp) {
		images.clear();
		images.addAll(list);
		pager.setAdapter(new AdAdapter());
		setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
		getLayoutParams().height = (int) (heightDp * getResources().getDisplayMetrics().density);
		requestLayout();
		removeCallbacks(turn);
		if (loop && pager.getAdapter().getCount() > 1)
			postDelayed(turn, seconds * 1000L);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(turn);
		super.onDetachedFromWindow();
	}

	private final class AdCallback implements ResultCallback<List<String>> {
		private final int heightDp;

		AdCallback(int heightDp) {
			this.heightDp = heightDp;
		}

		public void onStart() {
		}

		public void onSuccess(List<String> result) {
			show(result, heightDp);
		}

		public void onFailure(String error) {
		}

		public void onFinish() {
		}
	}

	private final class AdAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return (images.size() + count - 1) / count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LinearLayout page = new LinearLayout(getContext());
			page.setWeightSum(count);
			for (int i = position * count; i < images.size() && i < (position + 1) * count; i++) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(images.get(i), image);
				page.addView(image, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
