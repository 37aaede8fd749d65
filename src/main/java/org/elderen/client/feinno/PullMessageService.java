/*
 * Pulls pending push messages for this device from the push server each time the service is
 * started, provided the "is_push_message" setting is on (it defaults to true). onStartCommand
 * calls loadPullMessage, which builds either a login-name query or a device-id query and hands
 * that URL to a PullMessageManager carrying the listener field. When parsing completes, the
 * listener raises a notification for each message. It also stores each message not titled
 * "reporter_flag" in the message database, unless that id is already there.
 */
package org.elderen.client.feinno;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.utils.DateTimeUtils;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import java.util.List;

import org.elderen.client.Notifier;
import org.elderen.client.PushMessage;
import org.elderen.client.manager.PullMessageManager;

public class PullMessageService extends Service {
	
	/**
	 * Only OnPaserComplete does any work; the cancel, error and start callbacks are empty, so a
	 * failed pull leaves no trace.
	 */
	private OnWebLoadListener<List<PushMessage>> onWebLoadPullMessageListener=new OnWebLoadListener<List<PushMessage>>(){

		@Override
		public void OnCancel() {
		}

		@Override
		public void OnError(String error) {
			
		}

		@Override
		public void OnPaserComplete(List<PushMessage> bean) {
			// A null or empty list skips everything; PullMessageManager returns null when the
			// reply is unparseable or lacks a non-empty "message" array.
			if(bean != null && bean.size() > 0) {
				for(int i=0;i<bean.size();i++) {
					Notifier notifier = new Notifier(PullMessageService.this);
					PushMessage message=bean.get(i);
					notifier.notify(message.getId(),message.getApikey(),
							message.getTitle(), message.getContent(),
							message.getUri(), message.getMsgId());
					// Messages titled "reporter_flag" still raise a notification but are kept out
					// of the local store.
					if(!"reporter_flag".equals(message.getTitle())){
						WicityApplication.getAppInstance();
						MessageDbManager dbManager=MessageDbManager.getInstance();
						// The id check means a message pulled again is notified again but stored
						// only once.
						boolean exist=dbManager.isExist(message.getId());
						if(!exist){
							// A fresh copy is stored rather than the pulled object, stamped with
							// the current time and read value 1.
							PushMessage message2=new PushMessage();
							message2.setId(message.getId());
							message2.setApikey(message.getApikey());
							message2.setTitle(message.getTitle());
							message2.setContent(message.getContent());
							message2.setUri(message.getUri());
							message2.setRead(1);
							message2.setTime( DateTimeUtils.getMsgDate(DateTimeUtils.getLongDate()));
							message2.setMsgId(message.getMsgId());
							message2.setPushGroupFlag(message.getPushGroupFlag());
							// User id, phone and mail are attached only while "is_login" is true;
							// otherwise those fields stay unset.
							boolean logstate=PreferenceUtils.getInstance().getSettingBool("is_login", false);
							if(logstate){
								message2.setUserid(PreferenceUtils.getInstance().getSettingStr("user_userId",null));
								message2.setMobnum(PreferenceUtils.getInstance().getSettingStr("phone",null));
								message2.setEmail(PreferenceUtils.getInstance().getSettingStr("mail",null));
							}
							dbManager.insert(message2);
						}
					}
				}
			}
		}

		@Override
		public void OnStart() {
			
		}
		
	};
	
	/**
	 * 主动拉取消息
	 */
	private void loadPullMessage() {
		// Logged-in users pull by their "useraccount" name plus device id, others by device id
		// alone; both queries use the "gjds_" device prefix.
		boolean logstate=PreferenceUtils.getInstance().getSettingBool("is_login", false);
		String pushUrl="";
		if (logstate){
			
			pushUrl="http://203.0.113.54:7008/push/service/api/android/pullByLoginName?loginName=" + 
					PreferenceUtils.getInstance().getSettingStr("useraccount", "")+ "&deviceId=gjds_"
					+PhoneUtils.getDeviceId(this) + "&appType=gjds";
		}else{
			pushUrl="http://203.0.113.54:7008/push/service/api/android/pullByDeviceId?deviceId=gjds_"
					+PhoneUtils.getDeviceId(this) + "&appType=gjds";
		}
		PullMessageManager pullManager=new PullMessageManager(this, pushUrl);
		pullManager.setManagerListener(onWebLoadPullMessageListener);
		pullManager.startManager();
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		boolean ispush=PreferenceUtils.getInstance().getSettingBool("is_push_message", true);
		if(ispush){
			loadPullMessage();
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
