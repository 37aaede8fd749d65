/*
 * Lists the user's messages, loading page 1 from the server with the saved read filter and showing
 * either the list or a "no messages" text. It also sends delete and mark-read requests for those
 * messages. Requests are started here, and their results go to the listener objects held in the
 * listLoadListener and statusListener fields. setUserMessage is where a loaded list is put on
 * screen. In edit mode a tap flips a message's imgSta selection flag instead of opening its
 * details, and deleteSelected later gathers the flagged messages. readStatus and allSelected are
 * static, so every instance of this view shares them.
 */
package com.cmcc.wificity.message.person;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.AutoLoadPostListView;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.elderen.client.NotificationDetailsActivity;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户消息界面
 */
public class MesActivityUserMessageView extends LinearLayout implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
	/** 已读未读状态  0未读 1已读*/
	public static String readStatus = "";
	/** 全选状态*/
	public static boolean allSelected = false;
	/** 请求消息类型  0删除  1设置已读*/
	private String requestType = "0";

	Context context;
	private AutoLoadPostListView listView;
	private TextView emptyView;
	/** 用户消息集合*/
	List<UserMessage> userMessages;
	/** 消息列表适配器*/
	UserMessageAdapter messageAdapter;
	/** 进度条对话框*/
	ProgressDialog progressDialog = null;
	/** 模式*/
	private int mode;
	//广播接收器
	private BroadcastReceiver messageReceiver = new UserMessageReceiver(this);
	//请求地址
	private String newsUrl = AppConfig.serverUrl+"/cqCityAppFM/news/getNewsAction.action";
	/**
	 * These endpoint strings, like newsUrl, are built from AppConfig.serverUrl when the view is
	 * created, so a later change to that value does not reach an existing instance.
	 */
	private String deleteUrl = AppConfig.serverUrl+"/cqCityAppFM/news/updateDelNewsStatusByIdAction.action";
	private String markReadUrl = AppConfig.serverUrl+"/cqCityAppFM/news/updateReadNewsStatusAllAction.action";
	//加载消息后的监听
	private AbstractWebLoadManager.OnWebLoadListener<List<UserMessage>> listLoadListener = new UserMessageLoadListener(this);
	//操作后的监听
	private AbstractWebLoadManager.OnWebLoadListener<OperationResult> statusListener = new UserMessageOperationListener(this);

	public MesActivityUserMessageView(Context context)
	{
		this(context, null);
	}

	public MesActivityUserMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflating with this as the root attaches the layout's children to this LinearLayout,
		// which is why the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.usermessageview, this);
		listView = (AutoLoadPostListView) findViewById(R.id.message_list);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		emptyView = (TextView) findViewById(R.id.message_empty);
	}

	/**
	 * Builds a fresh adapter with the current mode, the static user id and the static readStatus,
	 * so the adapter's later page requests use the filter that was current when this list arrived.
	 * The adapter is replaced even when the list is null or empty, but it is attached to the
	 * ListView only when there are messages.
	 */
	final void setUserMessage(List<UserMessage> messages){
		userMessages = messages;
		messageAdapter = new UserMessageAdapter(getContext(), messages,newsUrl,mode,MessageActivity.user_id,readStatus);
		messageAdapter.setMode(mode);
		//为空处理
		if (messages == null || messages.size() == 0)
		{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			String str="暂无消息"; 
			// "0" picks the unread text and "1" the read text. Any other value, including the
			// empty string that markAllRead leaves, keeps the general text.
			if(readStatus.equals("0")){
				str="暂无未读消息"; 
			}else if(readStatus.equals("1")){
				str="暂无已读消息";
			}
			emptyView.setText(str);
			NewToast.makeToast(context, str, 3000).show();
		} else
		{
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// In the empty case above, the list keeps whatever adapter it had before but is
			// hidden.
			listView.setAdapter(messageAdapter);
		}
	}
	
	 /**
     * 刷新
     */
	public final void refresh(){
		loadMessages(readStatus);
	}
	
	public final void setMode(int newMode)
	{
		// Only NAME_BIANJI_ON and 0 redraw the list. Any other value is just stored and reaches
		// the adapter at the next setUserMessage.
		mode = newMode;
		if (mode == MessageActivity.NAME_BIANJI_ON) {
			if (userMessages != null) {
				// setAllImgStatus(true) resets every flag to 0, so entering edit mode starts with
				// nothing checked.
				setAllImgStatus(true);
				messageAdapter.setMode(mode);
				messageAdapter.notifyDataSetChanged();
			}
		} else if (mode == 0) {
			if (userMessages != null) {
				messageAdapter.setMode(mode);
				messageAdapter.notifyDataSetChanged();
			}
		}
	}

	public final void loadMessages(String readStatus)
	{
		
		// Each call requests page 1 with news_type "1" and the given filter, for example "0" for
		// unread.
		UserMessageLoadManager loadManager = new UserMessageLoadManager(getContext(),newsUrl );
		loadManager.setManagerListener(listLoadListener);
		HttpEntity entity = buildListEntity(MessageActivity.user_id,"1",readStatus,"1");
		loadManager.startManager(entity);
		// The parameter shadows the static field, hence the class name here. The field is written
		// only after the request has started, so it holds the latest request's filter.
		MesActivityUserMessageView.readStatus = readStatus;
	}
	
	/**
	 * Same as refresh: reloads with the last filter.
	 */
	public final void reloadMessages(){
		loadMessages(readStatus);
	}
	
	/**
	 * 全选/全不选
	 */
	public final void toggleSelectAll(){
		//设置CheckBox
		setAllImgStatus(allSelected);
		//刷新列表
		allSelected = !allSelected;
		// setAllImgStatus received the value from before the flip. Starting from false, it set
		// every flag to 1 and allSelected became true. The next call passes true, resets every
		// flag to 0 and flips allSelected back to false.
		messageAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 删除消息
	 */
	public final void deleteSelected(){
		// Joins the news_id, app_id and msh_type of each selected message (imgSta 1) into three
		// comma lists in the same order, so the nth entry of each list belongs to the same
		// message.
		String newsId;
		String appId;
		String mshType;
		//重新拼接需要删除的消息ID集合
		StringBuffer sbNewsId = new StringBuffer();
		StringBuffer sbAppId = new StringBuffer();
		StringBuffer sbMshType = new StringBuffer();
		// userMessages must already have been set through setUserMessage.
		for (UserMessage message : userMessages) {
			if (message.getImgSta() == 1) {
				sbNewsId.append(message.getNews_id()).append(",");
				sbAppId.append(message.getApp_id()).append(",");
				sbMshType.append(message.getMsh_type()).append(",");
			}
		}
		newsId = sbNewsId.toString();
		appId = sbAppId.toString();
		mshType = sbMshType.toString();
		// The strings are empty exactly when no message is selected, and then no request is sent.
		if((newsId!=null&&newsId.length()>0)&&(appId!=null&&appId.length()>0)&&(mshType!=null&&mshType.length()>0)){
			//删除消息
			newsId = newsId.substring(0, newsId.length() - 1);
			appId = appId.substring(0, appId.length() - 1);
			mshType = mshType.substring(0, mshType.length() - 1);
			deleteMessages(newsId,appId,mshType);
		}
	}
	
	/**
	 * 标记已读
	 */
	public final void markAllRead(){
		//请求类型为1
		requestType = "1";
		// A later refresh therefore sends an empty news_is_read instead of "0" or "1".
		MesActivityUserMessageView.readStatus = "";
		// With nothing listed, no request is made; only the text and a toast are shown.
		if(userMessages == null || userMessages.size() == 0){
			String str="暂无未读消息"; 
			emptyView.setText(str);
			NewToast.makeToast(context, str, 3000).show();
		}else{
			OperationLoadManager manager = new OperationLoadManager(context, markReadUrl);
			manager.setManagerListener(statusListener);
			// The body carries only the user id and news_is_read 1, with no message ids.
			manager.startManager(buildMarkReadEntity(MessageActivity.user_id));
		}
	}

	/**
	 * ids, appIds and mshTypes are the comma lists from deleteSelected, matched by position.
	 */
	final void deleteMessages(String ids,String appIds,String mshTypes)
	{
		requestType = "0";
		OperationLoadManager manager = new OperationLoadManager(context, deleteUrl);
		manager.setManagerListener(statusListener);
		HttpEntity entity=buildDeleteEntity(ids, appIds, mshTypes);
		manager.startManager(entity);
	}

	/**
	 * 显示进度条对话框
	 */
	void showLoading()
	{
		progressDialog = ProgressDialog.show(context, null, context.getString(R.string.mail_register_progress));
		// A cancelable dialog can be closed with the back key, so hideLoading checks isShowing
		// before dismissing.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * 关闭进度条对话框
	 */
	void hideLoading()
	{
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 发送消息已读广播
	 */
	void refreshViews()
	{
		Intent intent = new Intent("org.elderen.client.feinno.READ_MESSAGE");
		context.sendBroadcast(intent);
	}

	/**
	 * is_del is always sent as "1". On UnsupportedEncodingException the stack trace is printed and
	 * null is returned; the same holds for the other two builders.
	 */
	private static HttpEntity buildDeleteEntity(String ids,String appIds,String mshTypes)
	{
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("news_id", ids));
		nameValuePairs.add(new BasicNameValuePair("is_del", "1"));
		nameValuePairs.add(new BasicNameValuePair("app_id", appIds));
		nameValuePairs.add(new BasicNameValuePair("msh_type", mshTypes));
		UrlEncodedFormEntity formEntity = null;
		try
		{
			formEntity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return formEntity;
	}
	
	/**
	 * 创建查询消息列表请求参数
	 * @param userId 用户ID
	 * @param otherTypes 消息类型
	 * @param newsIsRead 已读(1)、未读(0)
	 * @param pageNub 页码
	 * @return 请求参数
	 */
	private static HttpEntity buildListEntity(String userId,String otherTypes,String newsIsRead,String pageNub)
	{
		// pageCount is fixed at "20", the same value the adapter sends for later pages.
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user_id", userId));
		nameValuePairs.add(new BasicNameValuePair("news_type", otherTypes));
		nameValuePairs.add(new BasicNameValuePair("news_is_read", newsIsRead));
		nameValuePairs.add(new BasicNameValuePair("pageNum",pageNub));
		nameValuePairs.add(new BasicNameValuePair("pageCount","20"));
		UrlEncodedFormEntity formEntity = null;
		try
		{
			formEntity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return formEntity;
	}
	
	
	/**
	 * 标记已读
	 * @param userId 用户ID
	 * @return 请求参数
	 */
	private static HttpEntity buildMarkReadEntity(String userId)
	{
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user_id",userId));
		nameValuePairs.add(new BasicNameValuePair("news_is_read","1"));
		UrlEncodedFormEntity formEntity = null;
		try
		{
			formEntity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return formEntity;
	}

	/**
	 * Note the direction: true resets every flag to 0 (unselected) and false sets every flag to 1
	 * (selected). userMessages must not be null.
	 */
	private void setAllImgStatus(boolean sta){
		if (sta) {
			for (UserMessage mes : userMessages) {
				mes.setImgSta(0);
			}
		} else {
			for (UserMessage mes : userMessages) {
				mes.setImgSta(1);
			}
		}
	}

	
	/**
	 * Registering on attach and unregistering on detach means the receiver hears these two actions
	 * only while the view is in a window.
	 */
	@Override
	protected void onAttachedToWindow() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("org.elderen.client.feinno.busmaster.SHOW_NOTIFICATION");
		filter.addAction("action_set_upview");
		getContext().registerReceiver(messageReceiver, filter);
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; swallowing it keeps a detach without a matching attach from crashing.
		try {
			getContext().unregisterReceiver(messageReceiver);
		} catch (Exception e) {
		}
		super.onDetachedFromWindow();
	}

	/**
	 * In edit mode a tap flips imgSta between 0 and 1 and redraws the list. Otherwise it opens
	 * NotificationDetailsActivity with the message id, the whole Serializable message and the
	 * extra Numble set to 2.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p, long id)
	{
		Adapter adapter = parent.getAdapter();
		UserMessage message = (UserMessage) adapter.getItem(p);
		if (mode == MessageActivity.NAME_BIANJI_ON) {
			if (message.getImgSta() == 0) {
				message.setImgSta(1);
			} else {
				message.setImgSta(0);
			}
			messageAdapter.notifyDataSetChanged();
		} else {
			Intent intent = new Intent(getContext(),
					NotificationDetailsActivity.class);
			intent.putExtra("MESSAGE_ID", message.getNews_id());
			intent.putExtra("MESSAGE_DETAIL", message);
			intent.putExtra("Numble", 2);
			getContext().startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position, long arg3)
	{
		Adapter adapter = parent.getAdapter();
		UserMessage message = (UserMessage) adapter.getItem(position);
		// Yes hands this message to UserMessageDeleteListener; No only closes the dialog.
		new AlertDialog.Builder(getContext()).setTitle(
				R.string.mes_activity_menu_delete).setMessage(
				R.string.mes_activity_delete_confirm).setPositiveButton(
				R.string.string_Yes, new UserMessageDeleteListener(this, message))
				.setNegativeButton(R.string.string_No, null).create().show();
		// Returning true consumes the long-click event.
		return true;
	}
}
