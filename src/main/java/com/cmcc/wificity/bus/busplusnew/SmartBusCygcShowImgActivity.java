/*
 * Shows images full screen in a swipeable pager, with a row of dots that marks the current image.
 * onCreate takes the URL list and the start index from the intent and copies the URLs into
 * imageList, which updateIndicator draws one dot per entry from. When a topic id is passed, it
 * broadcasts that id under BusPlusHelper.cygcInsertViewsKey and requests the topic's first page of
 * info. getBitmapFromCache looks up an already loaded image in the image loader's caches.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cmcc.wificity.bus.busplusnew.data.HttpTask;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.views.ImageViewPager;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;
import com.cylalix.wicity.core.afinal.FinalHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏显示图片
 */
public class SmartBusCygcShowImgActivity extends BaseFragmentActivity

{
	// 头部tile
	private LinearLayout indicatorLayout;
	private ImageButton closeButton;
	// 中间查看大图
	private ImageViewPager imagePager;
	private CygcImagePagerAdapter pagerAdapter;

	// 底部评论
	private Button commentButton;

	/**
	 * Taken straight from the intent's "urls" extra.
	 */
	private ArrayList<String> imageUrls;
	int startPosition;

	List<String> imageList = null;
	private FinalHttp http;
	/**
	 * 话题id
	 */
	private String topicId;

	/**
	 * Never assigned in this class, so the topic branch in onCreate depends only on topicId.
	 */
	private String pendingTopic = null;

	/**
	 * Clears and rebuilds every dot: with 3 images and postion 1, the dots are unfocused, focused,
	 * unfocused.
	 */
	void updateIndicator(int postion) {
		indicatorLayout.removeAllViews();
		for (int i = 0; i < imageList.size(); i++) {
			LinearLayout layout = new LinearLayout(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 2;
			params.rightMargin = 2;
			layout.setLayoutParams(params);
			if (i == postion) {
				layout.setBackgroundResource(R.drawable.indicate_focus);
			} else {
				layout.setBackgroundResource(R.drawable.indicate_unfocus);
			}
			indicatorLayout.addView(layout);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cygc_show_image);
		http = new FinalHttp();
		// The timeout is 30 s, with no retries on a failed request.
		http.configTimeout(30000);
		http.configRequestExecutionRetryCount(0);

		Intent i = getIntent();
		imageUrls = i.getStringArrayListExtra("urls");
		// The extra key "positon" must match the sender's spelling; if it is absent, the index
		// defaults to 0.
		startPosition = i.getIntExtra("positon", 0);

		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
		closeButton = (ImageButton) findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new ShowImgCloseClickListener(this));

		imageList = new ArrayList<String>();
		// addAll throws a NullPointerException if the "urls" extra is missing.
		imageList.addAll(imageUrls);

		imagePager = (ImageViewPager) findViewById(R.id.pager);
		imagePager.setOnPageChangeListener(new ImagePageChangeListener(this));
		imagePager.setImgViewId(R.id.img);
		pagerAdapter = new CygcImagePagerAdapter(this, getSupportFragmentManager());
		imagePager.setAdapter(pagerAdapter);
		imagePager.setCurrentItem(startPosition);

		// With a single image, no dots are drawn at all.
		if (imageUrls.size() > 1) {
			updateIndicator(startPosition);
		}
		// 统计
		String eventLabel11 = "查看大图";
		String currentUrl11 = Analytics.buildPageUrl(SmartBusCygcShowImgActivity.this.getClass().getName(), "", eventLabel11);
		Analytics.onEvent(getActivity(),
				BusPlusHelper.appId, currentUrl11);

		topicId = getIntent().getStringExtra("topicid");
		if(topicId!=null&&pendingTopic==null){
			// Sent only when a topic id is present, before the info request is made.
			Intent intent = new Intent(BusPlusHelper.cygcInsertViewsKey);
			intent.putExtra("topicid", topicId);
			getActivity().sendBroadcast(intent);
			// pageSize=1 and page=1 fetch only the first page of the topic.
			String url =  BusPlusHelper.bbsUrl+ "/client/post/findPageInfo.action?topicId="+topicId +"&pageSize=1"+ "&page=1";
			//如果是登录用户，请求带上登录userid
			if(AppSettings.getInstance().getBoolean("is_login", false)){
				// Logged-in users add their user id so that the server can tailor the reply.
				url+="&loginUserId=";
				url+=BusPlusHelper.getUserId();
			}
			HttpTask task = new HttpTask(getActivity(), url);
			task.callback = new ShowImgCallback(SmartBusCygcShowImgActivity.this);
			task.execute();
		}

		commentButton=(Button) findViewById(R.id.button_comment);
		commentButton.setOnClickListener(new ShowImgNoopClickListener(this));
	}

	/**
	 * Checks the memory cache first and returns the first bitmap found for the URI; if there is
	 * none, it returns the disc cache lookup instead. The result can therefore be a Bitmap, the
	 * disc cache's result, or null when neither cache holds the image.
	 */
	public Object getBitmapFromCache(String imageUri) {
		Object cachedImage = null;
		List<Bitmap> memBmps = MemoryCacheUtil.findCachedBitmapsForImageUri(imageUri, ImageLoader.getInstance()
				.getMemoryCache());
		if (memBmps != null && !memBmps.isEmpty()) {
			cachedImage = memBmps.get(0);
		}
		if (cachedImage == null) {
			cachedImage = DiscCacheUtil.findInCache(imageUri, ImageLoader.getInstance().getDiscCache());
		}

		return cachedImage;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
