/*
 * Static helpers that bind a device to an account on the push server at the fixed base URL in
 * sUrl, and that start the push ServiceManager with the app's notification icon.
 */
package org.elderen.client.manager;

import android.content.Context;

import com.cmcc.cqcity.busmaster.R;

import org.elderen.client.ServiceManager;

public class PushUitls {
	protected static final String TAG = PushUitls.class.getSimpleName();
	public static final String sUrl="http://203.0.113.54:7008/push/service/api";
	/**
	 * 绑定设备
	 */
	public static void bindAccount(Context context,String deviceCode,String userid){
		// Both listener callbacks are empty, so the outcome of the bind is ignored.
		BindAndoridMobile deviceBand=new BindAndoridMobile(sUrl);
		deviceBand.setLoadListener(new AbstractManager.OnLoadListener<ReturnBean>() {

			@Override
			public void start() {
			}

			@Override
			public void end(ReturnBean t) {
			}
		});
		deviceBand.bind(context,deviceCode, userid);
	}
	public static void startSevice(Context context){
		// Each call builds a new ServiceManager and sets its icon before starting it.
		ServiceManager serviceManager = new ServiceManager(context);
		serviceManager.setNotificationIcon(R.drawable.service_manager);
		serviceManager.startService();
		
	}
}
