package com.cmcc.wificity.activity;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.cmcc.wificity.lotteryticket.sms.SmsInfo;
import com.cmcc.wificity.lotteryticket.sms.SmsObserver;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WicityLoginCodeService extends Service {
	SmsObserver smsObserver;
	List<SmsInfo> smsList;

	long countdownSeconds = 20; // 登录验证时间20秒
	boolean codeReceived = false;
	TimerTask pollTask;
	Handler pollHandler;
	Timer timer = new Timer();
	
	
	public WicityLoginCodeService() {
		
	}

	/** 标记已收到验证码 */
	static void markCodeReceived(WicityLoginCodeService service, boolean received) {
		// Always sets the flag to true; the received argument is not read.
		service.codeReceived = true;
	}

	/** 广播验证码结果并停止服务 */
	static void sendCodeResult(WicityLoginCodeService service, String code) {
		Intent intent = new Intent("LOGINCODESERVICE");
		// setPackage limits delivery of the LOGINCODESERVICE broadcast to receivers in this app.
		intent.setPackage(service.getPackageName());
		intent.putExtra("CodeResult", code);
		service.sendBroadcast(intent);
		service.stopSelf();
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 注册短信监听
		smsObserver = new SmsObserver(smsHandler);
		getContentResolver().registerContentObserver(Uri.parse(smsUri), true,
				smsObserver);
		countdownSeconds = 20;
		new Handler().postDelayed(new CodeTimerStarter(this),1000); 
		pollHandler = new CodeTimeoutHandler(this);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销短信监听
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		if (pollTask != null) {
			pollTask.cancel();
		}
		// A cancelled Timer cannot schedule again; each service instance creates its own in a
		// field initializer.
		timer.cancel();
	}

	/**
	 * 短信数据库URI
	 */
	final String smsUri = "content://sms/";
	private Handler smsHandler;
	String lastCode = "";
	{
		// Instance initializers run at construction, before onCreate, so smsHandler and smsUri are
		// both set when onCreate uses them.
		smsHandler = new SmsCodeHandler(this);
	}


}
