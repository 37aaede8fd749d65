/*
 * Receives push messages loaded for the person view, saves new ones in the local message database
 * and shows them. The start, error and cancel callbacks toggle the view's loading display. On a
 * non-empty result, the view's list is cleared and refilled with only the messages whose id the
 * database does not yet hold, and a new adapter is built. The is_need_load_msg setting is then
 * cleared.
 */
package com.cmcc.wificity.message.person;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import java.util.List;

import org.elderen.client.PushMessage;
import org.elderen.client.PushMessageAdapter;

/**
 * 个人消息加载回调
 * 
 */
final class PersonMessageLoadListener implements OnWebLoadListener {

	final MesActivityPersonView personView;

	PersonMessageLoadListener(MesActivityPersonView view) {
		personView = view;
	}

	@Override
	public void OnPaserComplete(Object object) {
		List<PushMessage> pushMessageList = (List<PushMessage>) object;

		personView.hideLoading();
		// A null or empty result leaves the list and adapter untouched.
		if (pushMessageList != null && pushMessageList.size() > 0) {
			WicityApplication.getInstance();
			MessageDbManager manager = MessageDbManager.getInstance();
			manager.open();

			String userId = "";
			String phone = "";
			String mail = "";
			final boolean loggin = PreferenceUtils.getInstance().getSettingBool(
					"is_login", false);
			// When logged in, each new message is tagged with the saved user id, phone and mail
			// before it is stored.
			if (loggin) {
				userId = PreferenceUtils.getInstance().getSettingStr(
						"user_userId", null);
				phone = PreferenceUtils.getInstance().getSettingStr(
						"phone", null);
				mail = PreferenceUtils.getInstance().getSettingStr(
						"mail", null);
			} else {
				userId = null;
				phone = null;
				mail = null;
			}

			PushMessage pushMessage;
			// Clearing first means that messages already saved, which are skipped below, drop out
			// of the shown list: with two loaded and one already known, one row remains.
			personView.messageList.clear();
			for (int j = 0; j < pushMessageList.size(); j++) {
				pushMessage = pushMessageList.get(j);

				// 已保存过的消息跳过
				if (manager.contains(pushMessage.getId())) {
					continue;
				}

				if (loggin) {
					pushMessage.setUserid(userId);
					pushMessage.setMobnum(phone);
					pushMessage.setEmail(mail);
				}

				// The send time is copied into the time field before the insert, so the stored row
				// carries it.
				pushMessage.setTime(pushMessage.getSendtime());
				manager.insert(pushMessage);
				personView.messageList.add(pushMessage);
			}

			// The adapter receives the view's showCheck flag both at construction and through
			// setShowCheck.
			personView.adapter = new PushMessageAdapter(personView.getContext(),
					personView.messageList, personView.messageUrl,
					personView.showCheck, 0);
			personView.adapter.setShowCheck(personView.showCheck);
			personView.listView.setAdapter(personView.adapter);
			PreferenceUtils.getInstance().SetSettingBoolean(
					"is_need_load_msg", false);
		}
	}

	@Override
	public void OnError(String errorMsg) {
		personView.hideLoading();
	}

	@Override
	public void OnCancel() {
		personView.hideLoading();
	}

	@Override
	public void OnStart() {
		personView.showLoading();
	}

}
