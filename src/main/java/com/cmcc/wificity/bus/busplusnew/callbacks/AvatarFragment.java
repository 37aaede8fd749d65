/*
 * Shows one remote image in a fragment: newInstance stores the URL, a(Bundle) builds
 * memory-and-disk caching options, and a(LayoutInflater) inflates the photo layout and asks the
 * shared ImageLoader to fetch the URL. An AvatarLoadListener then reads avatarView and imageUrl
 * back from this fragment to place the bitmap.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cmcc.wificity.bus.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tytx.plugin.support.v4.app.Fragment;

/**
 * 小头像
 */
public final class AvatarFragment extends Fragment {
	
	/** 图片 */
	public ImageView avatarView;
	
	/** 配置 */
	public DisplayImageOptions displayOptions;
	
	String imageUrl;
	
	/**
	 * 静态构造
	 * @return 实例
	 */
	public static AvatarFragment newInstance(String url) {
		AvatarFragment instance = new AvatarFragment();
        // A fragment built with the plain constructor instead of this factory keeps imageUrl null.
        instance.imageUrl = url;
        return instance;
    }
	
	@Override
	public final void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// 图片缓存设置
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.build();
	}
	
	@Override
    public final View a(LayoutInflater inflater) {

        View rootView = inflater.inflate(R.layout.ad_item_photo, null);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar_view_2);
        // loadImage only fetches, so the listener fills avatarView; displayOptions comes from
        // a(Bundle), so that must run before this.
        ImageLoader.getInstance().loadImage(imageUrl, displayOptions, new AvatarLoadListener(this));
        return rootView;
    }
	
}
