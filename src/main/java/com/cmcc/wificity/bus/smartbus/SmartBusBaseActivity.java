/*
 * Base activity that, in onCreate, sets up the shared services this module depends on: the context
 * holder, core environment, caches, theme and image managers, settings, the image loader, the
 * three bus databases, the map SDK and a location client. Subclasses get all of it by calling
 * super.onCreate first.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Context;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusInputDb;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.core.base.AppContextHolder;
import com.cmcc.wificity.bus.core.base.CoreEnvironment;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;
import com.cylalix.wicity.core.CacheUtils;
import com.cylalix.wicity.core.manager.ImageManager;
import com.cylalix.wicity.core.manager.ThemeManager;

/**
 * 抽象出一个公用的activity应用
 */
public class SmartBusBaseActivity extends BaseFragmentActivity {
	public String mStrKey = "YOUR_BAIDU_MAP_AK";
	// 定位服务
	public LocationClient mLocationClient = null;
	/**
	 * This is an instance field, so each new activity object runs the setup block once; it only
	 * stops a repeat on the same object.
	 */
	private boolean needsInit = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(needsInit){
			Context context = getApplicationContext();
			// The holder is kept in a static field and is created only while that field is still
			// null.
			if (AppContextHolder.instance == null) {
				AppContextHolder.instance = new AppContextHolder(context);
			}
			CoreEnvironment.init(getApplicationContext());
			CacheUtils.init(getApplicationContext());
			ThemeManager.init(getApplicationContext());
			ImageManager.init(getApplicationContext());
			AppSettings.init(getApplicationContext());
			// Thread priority is NORM_PRIORITY - 2, that is 5 - 2 = 3. LIFO serves the newest
			// image request first, and disk cache files are named by MD5.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
					.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
			ImageLoader.getInstance().init(config);
			SmartBusDatabase.getInstance(getApplicationContext());
			SmartBusInputDb.getInstance(getApplicationContext());
			SmartBusRemindDb.getInstance(getApplicationContext());
			// 地图的初始化
			SDKInitializer.initialize(getApplicationContext());
			mLocationClient = new LocationClient(getApplicationContext());
			// The key in mStrKey is passed to the client right after it is created.
			mLocationClient.setAK(mStrKey);
			needsInit = false;
		}
	}
}
