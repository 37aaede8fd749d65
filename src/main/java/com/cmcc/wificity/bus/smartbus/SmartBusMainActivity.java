/*
 * Entry activity of the bus helper. On creation it binds the device and the saved user account for
 * push and keeps a static reference to itself. It also holds two static lists of open screens that
 * backMain, closeAll and closeCygc finish in bulk. On the first resume it schedules a repeating
 * task and two one-shot timer tasks, and any later resume finishes the activity. Location is
 * stopped whenever the activity finishes or is destroyed.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.elderen.client.manager.PushUitls;

import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.SmartBusPrefs;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.util.DeviceInfo;

/**
 * 公交助手功能的入口类
 */
public class SmartBusMainActivity extends SmartBusBaseActivity {
	/**
	 * Set in onCreate and not cleared here, so getInstance returns the most recently created
	 * instance, or null before any exists.
	 */
	public static SmartBusMainActivity sInstance;
	public static List<Activity> activityList = new ArrayList<Activity>();// 存放应用各个界面的集合
	public static List<Activity> cygcList = new ArrayList<Activity>();// 存放出一个公交用的界面集合

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartbus_main);
		sInstance = this;
		// A missing account yields an empty string, which is still passed to bindAccount.
		final String account = AppSettings.getInstance().getString("useraccount", "");
		PushUitls.bindAccount(SmartBusMainActivity.this, DeviceInfo.getDeviceId(SmartBusMainActivity.this), account);
	}
	
	public static SmartBusMainActivity getInstance() {
		return sInstance;
	}

	/**
	 * 三项提醒设置都为空时，清理提醒库
	 */
	void clearRemindIfUnset() {
		if (AppSettings.getInstance() != null) {
			String lineNum = SmartBusPrefs.getInstance(getApplicationContext()).getString("busRemindLineNum", "");
			String feedback = SmartBusPrefs.getInstance(getApplicationContext()).getString("busRemindFback", "");
			String deviceId = SmartBusPrefs.getInstance(getApplicationContext()).getString("busRemindDeviceId", "");
			// Missing keys read as "", so reminders are deleted only when none of the three values
			// is stored or all were saved empty.
			if ("".equals(lineNum) && "".equals(feedback) && "".equals(deviceId)) {
				SmartBusRemindDb.getSharedInstance(getApplicationContext()).deleteAll();
			}
		}
	}

	
	private Timer timer;
	private DelayedEmptyMessageTask timerTask;
	boolean firstResume = true;
	public void destroyMap(){
	}
	
	@Override
	public void onDestroy() {
		BusPlusHelper.locationRunning = true;
		BusPlusHelper.stopLocation();
		super.onDestroy();
	}
	
	
	@Override
	public void finish() {
		BusPlusHelper.locationRunning = true;
		BusPlusHelper.stopLocation();
		super.finish();
	}
	
    /**
     * 关闭换乘界面，回退到主界面
     */
    public static void backMain() {
        // Always looks at index 0, so the loop ends only as the listed activities remove
        // themselves from the list in finish() or onDestroy(), as TransferSearchResultActivity
        // does.
        while (activityList.size() > 0) {
            if (activityList.get(0) != null && !activityList.get(0).isFinishing()) {
                activityList.get(0).finish();
            }
        }
    }

    /**
     * 关闭出一个公交所有界面，回退到主界面
     */
    public static void closeAll() {
        while (activityList.size() > 0) {
            if (activityList.get(0) != null && !activityList.get(0).isFinishing()) {
                activityList.get(0).finish();
            }
        }
        while (cygcList.size() > 0) {
            if (cygcList.get(0) != null && !cygcList.get(0).isFinishing()) {
                cygcList.get(0).finish();
            }
        }
    }

    /**
     * 关闭出现公交一样集合
     */
    public static void closeCygc() {
        while (cygcList.size() > 0) {
            if (cygcList.get(0) != null && !cygcList.get(0).isFinishing()) {
                cygcList.get(0).finish();
            }
        }
    }
    
	@Override
	public void onResume() {
		super.onResume();
		if(timer != null){
			timer.cancel();
			timer.purge();
		}
		timer = new Timer();
		timerTask = new DelayedEmptyMessageTask(this);
		// Starts at once and repeats every 2000 ms; the previous timer is cancelled first so that
		// only one runs.
		timer.schedule(timerTask, 0L, 2000L);
		if (firstResume) {
			// The navigate task fires once after 2000 ms, while the load task runs right away on
			// its own timer.
			new Timer().schedule(new DelayedNavigateTask(this), 2000L);
			firstResume = false;
			new Timer().schedule(new DelayedLoadTask(this), 0L);
		}else{
			// firstResume is an instance field, so returning to this same activity after its first
			// resume closes it.
			finish();
		}
	}
	
	@Override
	public void onPause() {
		// Cancelling here stops the repeating task while the screen is hidden. onResume builds a
		// new Timer because a cancelled Timer cannot be scheduled again.
		if(timer != null){
			timer.cancel();
			timer.purge();
		}
		super.onPause();
	}
	
	Handler refreshHandler = new RefreshHandler(this);
	Handler uiHandler = new MainHandler(this);
}
