/*
 * Shows the current user's push messages from the message store as a list, filtered by read flag.
 * loadData builds the pull URL and, if the store holds messages, shows them at once; if not, a
 * fetch starts and its result goes to PersonMessageLoadListener. Each loadMessages call queries
 * the store again and builds a new adapter over messageList. In edit mode a click checks a row;
 * otherwise it opens the message's details. A broadcast receiver is registered only while the view
 * is attached to a window.
 */
package com.cmcc.wificity.message.person;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.AutoLoadPostListView;

import java.util.ArrayList;
import java.util.List;

import org.elderen.client.NotificationDetailsActivity;
import org.elderen.client.PushMessage;
import org.elderen.client.PushMessageAdapter;
import org.elderen.client.manager.GetMessageManager;
import org.elderen.client.manager.PushUitls;

/** The system messages page of MessageActivity: the push messages of the message store (pulled from the push service while the store is empty). */
public class MesActivityPersonView extends LinearLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	static boolean editFinished = true;
	/**
	 * Set by setwNumble and passed to the details screen as the "Numble" extra.
	 */
	int pageType;
	/**
	 * Mode given to setMode; each new adapter is built with it, so a rebuilt list keeps the mode.
	 * MessageActivity.NAME_BIANJI_ON means edit mode.
	 */
	int showCheck;
	MessageDbManager messageDao = MessageDbManager.getInstance();
	/**
	 * All of the user's stored messages, replaced by each query; messageList holds the filtered
	 * rows and is cleared and refilled in place, so the adapter keeps pointing at the same list.
	 */
	List<PushMessage> messages = new ArrayList<PushMessage>();
	List<PushMessage> messageList = new ArrayList<PushMessage>();
	PushMessageAdapter adapter;
	AutoLoadPostListView listView;
	/**
	 * Set by loadData and handed to each adapter; null until loadData has run.
	 */
	String messageUrl;
	private final TextView emptyView;
	private final View loadingView;
	/**
	 * Last filter given to loadMessages, reapplied by refresh; "" keeps every message.
	 */
	private String readFilter = "";
	/**
	 * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
	 */
	private final BroadcastReceiver receiver = new PersonMessageReceiver(this);

	public MesActivityPersonView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.mes_person_view, this);
		listView = (AutoLoadPostListView) findViewById(R.id.mes_person_list);
		emptyView = (TextView) findViewById(R.id.mes_person_empty);
		loadingView = findViewById(R.id.mes_person_loading);
		// The list hides itself and shows emptyView whenever the adapter has no rows.
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	public void setwNumble(int numble) {
		pageType = numble;
	}

	/**
	 * The stored "user_userId" setting, or "" when none is set; every store query here is keyed by
	 * it.
	 */
	private static String userId() {
		return PreferenceUtils.getInstance().getSettingStr("user_userId", "");
	}

	public void loadData() {
		PreferenceUtils prefs = PreferenceUtils.getInstance();
		// Query parameters shared by both URLs; pageNo=1 asks for the first page only.
		String device = "deviceId=gjds_" + PhoneUtils.getDeviceId(getContext()) + "&appType=gjds&pageNo=1";
		// A logged-in user pulls by the stored account name, anyone else by device id.
		messageUrl = prefs.getSettingBool("is_login", false)
				? PushUitls.sUrl + "/android/pullByLoginName?loginName=" + prefs.getSettingStr("useraccount", "") + "&" + device
				: PushUitls.sUrl + "/android/pullByDeviceId?" + device;
		messages = messageDao.queryMessages(userId());
		// When the store already has messages they are shown with the current filter and no
		// network call is made.
		if (!messages.isEmpty()) {
			refresh();
			return;
		}
		GetMessageManager manager = new GetMessageManager(getContext(), messageUrl);
		// The listener is built with this view so the fetch result can reach it.
		manager.setManagerListener(new PersonMessageLoadListener(this));
		manager.startManager();
	}

	public void refresh() {
		loadMessages(readFilter);
	}

	public void loadAllMessages() {
		loadMessages("");
	}

	/** Shows the stored messages whose read flag is the given one ("1" unread, "0" read, "" all). */
	public void loadMessages(String read) {
		// Saved before the query so a later refresh repeats the same filter.
		readFilter = read;
		messages = messageDao.queryMessages(userId());
		messageList.clear();
		for (PushMessage message : messages) {
			// The read flag is compared as text: a flag of 1 matches filter "1", and filter ""
			// matches everything.
			if (read.length() == 0 || read.equals(String.valueOf(message.getRead()))) {
				messageList.add(message);
			}
		}
		// A fresh adapter on each load drops any checks made in the old one.
		adapter = new PushMessageAdapter(getContext(), messageList, messageUrl, showCheck, 0);
		listView.setAdapter(adapter);
	}

	/**
	 * Marks each of the user's messages with the given flag one by one, then shows all messages,
	 * which clears the filter.
	 */
	public void setRead(int read) {
		for (PushMessage message : messageDao.queryMessages(userId())) {
			messageDao.setRead(message.getId(), read);
		}
		loadAllMessages();
	}

	public void setMode(int mode) {
		// Kept even with no adapter, so the next adapter is built in this mode.
		showCheck = mode;
		if (adapter != null) {
			adapter.setShowCheck(mode);
			if (mode == MessageActivity.NAME_BIANJI_ON) {
				// Entering edit mode starts with nothing checked; any other mode only redraws.
				adapter.setAllChecked(false);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void toggleSelectAll() {
		if (adapter != null) {
			// Checks all rows unless all are already checked, then unchecks them: 3 of 5 checked
			// gives all checked; 5 of 5 gives none.
			adapter.setAllChecked(adapter.getCheckList().size() < adapter.getCount());
		}
	}

	public void deleteSelected() {
		if (adapter == null) {
			return;
		}
		for (PushMessage message : adapter.getCheckList()) {
			// Deletes from the store; refresh then rebuilds the list from the store with the
			// current filter.
			messageDao.delete(message);
		}
		refresh();
	}

	void deleteMessage(String msgId) {
		// Removes only from the shown list, not the store, and does not redraw; updateViews does
		// that. Walks backwards so a removal does not shift rows still to visit. String.valueOf
		// makes a null id the text "null".
		for (int i = messageList.size() - 1; i >= 0; i--) {
			if (String.valueOf(msgId).equals(messageList.get(i).getMsgId())) {
				messageList.remove(i);
			}
		}
	}

	void showEmptyView(boolean show) {
		emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void updateViews() {
		if (adapter != null) {
			// Redraws rows after messageList was changed in place.
			adapter.notifyDataSetChanged();
		}
	}

	void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In edit mode a click toggles the row's check instead of opening it.
		if (showCheck == MessageActivity.NAME_BIANJI_ON) {
			adapter.setCheckAt(position);
			return;
		}
		PushMessage message = adapter.getItem(position);
		Intent intent = new Intent(getContext(), NotificationDetailsActivity.class);
		intent.putExtra("NOTIFICATION_ID", message.getId());
		intent.putExtra("NOTIFICATION_TITLE", message.getTitle());
		intent.putExtra("NOTIFICATION_MESSAGE", message.getContent());
		intent.putExtra("NOTIFICATION_TIME", message.getTime());
		intent.putExtra("Numble", pageType);
		getContext().startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Asks for confirmation first; Yes hands the pressed message to
		// PersonMessageDeleteListener, No only closes the dialog.
		new AlertDialog.Builder(getContext()).setTitle(R.string.mes_activity_menu_delete).setMessage(R.string.mes_activity_delete_confirm)
				.setPositiveButton(R.string.string_Yes, new PersonMessageDeleteListener(this, adapter.getItem(position)))
				.setNegativeButton(R.string.string_No, null).create().show();
		// true marks the long press as handled, so no click follows it.
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		IntentFilter filter = new IntentFilter("org.elderen.client.feinno.busmaster.SHOW_NOTIFICATION");
		filter.addAction("action_set_upview");
		// From API 33 a runtime-registered receiver must say whether it is exported;
		// RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
		if (Build.VERSION.SDK_INT >= 33)
			getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			getContext().registerReceiver(receiver, filter);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pairs with the registration made on attach.
		getContext().unregisterReceiver(receiver);
		super.onDetachedFromWindow();
	}
}
