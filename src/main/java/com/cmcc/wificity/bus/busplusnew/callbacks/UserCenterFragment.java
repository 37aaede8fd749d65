/*
 * Runs a user-centre screen with four tabs (topics, replies, private messages, status posts) fed
 * by the forum server at BusPlusHelper.bbsUrl. a(LayoutInflater) builds or reuses the root view,
 * and a(Bundle) binds the widgets, requests the user's info and checks the topic tab.
 * onCheckedChanged keeps the radio buttons exclusive, swaps the visible list and layout and sends
 * that tab's first-page request. currentTab is the shared state that refreshCurrentTab and
 * handleBroadcast read to pick which list to reload or patch in place. The static helpers build
 * one-off action or page-info requests, each given a callback holding this fragment.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.adapter.MessageListAdapter;
import com.cmcc.wificity.bus.busplusnew.adapter.PostStatusAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsg;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatus;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatusPageBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicReplyBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;
import com.cmcc.wificity.bus.busplusnew.request.ActionRequest;
import com.cmcc.wificity.bus.busplusnew.data.ListRequest;
import com.cmcc.wificity.bus.busplusnew.request.PageInfoRequest;
import com.cmcc.wificity.bus.busplusnew.data.PostStatusParser;
import com.cmcc.wificity.bus.busplusnew.data.TopicListRequest;
import com.cmcc.wificity.bus.busplusnew.data.UserInfoRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.busplusnew.views.AutoLoadSlideCutListView;
import com.cmcc.wificity.views.RoundImageView;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.DateUtils2;
import com.cmcc.wificity.bus.core.views.AutoLoadPostListView;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tytx.plugin.support.v4.app.Fragment;

/**
 * 用户中心滑动项
 */
public final class UserCenterFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
	/** 用户信息地址 */
	private String userInfoUrl = BusPlusHelper.bbsUrl + "/front/user/getUserInfoByID.action?userId=";
	/** 帖子列表 */
	String topicListUrl = BusPlusHelper.bbsUrl + "/client/user/userTopicListForBusMaster.action";
	/** 我参与的 */
	String replyListUrl = BusPlusHelper.bbsUrl + "/client/user/userReplyListForBusMaster.action";
	/** 私信 */
	String msgListUrl = BusPlusHelper.bbsUrl + "/client/user/privmsgsGroupListForBusMaster.action";
	/** 微博列表 */
	String statusUrl = BusPlusHelper.bbsUrl + "/client/user/information.action";
	/** 用户ID */
	String userId;
	/** 用户信息 */
	CygcUserInfoBean userInfo;
	
	/** 头像 */
	RoundImageView avatarImage;
	/** 关注 */
	TextView followText;
	/** 粉丝 */
	TextView fansText;
	/** 私信按钮 */
	Button messageButton;
	/** 帖子的tab */
	private RadioButton tabTopic;
	/** 留言的tab */
	private RadioButton tabReply;
	/** 私信的tab */
	private RadioButton tabMessage;
	/** 微博的tab */
	private RadioButton tabStatus;
	/** 帖子的tab下面的东西 */
	private LinearLayout topicLayout;
	/** 留言下面的 */
	private LinearLayout replyLayout;
	/** 私信的 */
	private LinearLayout messageLayout;
	/** 微博 */
	private LinearLayout statusLayout;
	/** icon */
	ImageView topicIcon, statusIcon;
	
	private Activity activity;
	/** 0帖子1留言2私信3微博 */
	int currentTab = 0; 
	/** 根视图 */
	private View rootView;
	
	/**
	 * Package-private so other code in this package can assign it; handleBroadcast edits it only
	 * while it is non-null and currentTab is 0.
	 */
	CygcTopicListAdapter topicAdapter;
	
	/**
	 * Adapter for the replies tab; handleBroadcast edits it only while it is non-null and
	 * currentTab is 1.
	 */
	CygcTopicListAdapter replyAdapter;
	
	/**
	 * handleBroadcast never touches this adapter or statusAdapter, so broadcasts do not change the
	 * message or status lists.
	 */
	MessageListAdapter msgAdapter;
	
	PostStatusAdapter statusAdapter;
	
	int topicPage = 0;
	
	int replyPage = 0;
	
	/** 帖子已加载 */
	boolean topicsLoaded = false;
	/** 留言已加载 */
	boolean repliesLoaded = false;
	/** 帖子列表 */
	AutoLoadPostListView topicList;
	/** 留言列表 */
	AutoLoadPostListView replyList;
	/** 私信列表 */
	AutoLoadSlideCutListView privateMsgList;
	/** 微博列表 */
	AutoLoadPostListView statusList;
	
	private View headerView;
	/** 显示选项 */
	DisplayImageOptions imageOptions;
	
	/** 读取用户信息 的回调 */
	private ResultCallback<CygcUserInfoBean> userInfoCallback = new UserInfoCallback(this);
	/** 读取我的帖子 的回调*/
	private ResultCallback<CygcTopicPageBean> topicCallback = new TopicPageCallback(this);
	 /** 留言回调*/
	private ResultCallback<CygcTopicPageBean> replyCallback = new OtherTopicPageCallback(this);
	/** 私信回调*/
	private ResultCallback<CygcMsgPageBean> msgCallback = new MsgPageCallback(this);
	/** 微博列表回调*/
	private ResultCallback<CygcPostStatusPageBean> statusCallback = new PostStatusPageCallback(this);
	
	
	/**
	 * One root view is kept across calls. A view can have only one parent, so it is first detached
	 * from any earlier parent; adding it again while still attached makes Android throw
	 * IllegalStateException.
	 */
	@Override
	public final View a(LayoutInflater inflater) {
		// 视图只创建一次，复用前先从原父视图移除
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.cygc_user_center, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if(parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public final void a(Bundle savedInstanceState) {
		// Every findViewById below dereferences rootView, so a(LayoutInflater) must have run
		// before this method.
		super.a(savedInstanceState);

		headerView = T;
	
		// 各种控制
		avatarImage = (RoundImageView)rootView.findViewById(R.id.avatar);
		
		tabTopic = (RadioButton) rootView.findViewById(R.id.btn_topic);
		tabReply = (RadioButton) rootView.findViewById(R.id.btn_reply);
		tabMessage = (RadioButton) rootView.findViewById(R.id.btn_message);
		tabStatus = (RadioButton) rootView.findViewById(R.id.btn_status);
		// All four buttons share this fragment as listener, so each check, including the
		// setChecked(true) at the end of this method, goes through onCheckedChanged.
		tabTopic.setOnCheckedChangeListener(this);
		tabReply.setOnCheckedChangeListener(this);
		tabMessage.setOnCheckedChangeListener(this);
		tabStatus.setOnCheckedChangeListener(this);
		
		topicLayout = (LinearLayout) rootView.findViewById(R.id.topic_left_layout);
		replyLayout = (LinearLayout) rootView.findViewById(R.id.refer_layout);
		messageLayout = (LinearLayout) rootView.findViewById(R.id.Private_layout);
		statusLayout = (LinearLayout) rootView.findViewById(R.id.status_layout);
		topicIcon = (ImageView) rootView.findViewById(R.id.img_topic);
		statusIcon = (ImageView) rootView.findViewById(R.id.img_status);
		followText = (TextView)rootView.findViewById(R.id.follow);
		fansText = (TextView)rootView.findViewById(R.id.fans);
		messageButton = (Button)rootView.findViewById(R.id.send_message);
		topicList = (AutoLoadPostListView) rootView.findViewById(R.id.topic);
		replyList = (AutoLoadPostListView) rootView.findViewById(R.id.reply);
		statusList = (AutoLoadPostListView) rootView.findViewById(R.id.status);
		privateMsgList = (AutoLoadSlideCutListView) rootView.findViewById(R.id.message);
		
		activity = f();

		// 读取我的信息
		UserInfoRequest infoRequest= new UserInfoRequest(f(), userInfoUrl+BusPlusHelper.getUserId());
		infoRequest.callback = userInfoCallback;
		infoRequest.execute();

		// The topic branch of onCheckedChanged loads only when currentTab != 0; resetting to -1
		// makes the check below send the first topic request, which the initial value 0 would
		// skip.
		currentTab = -1;
		tabTopic.setChecked(true);
	}
	
	@Override
    public final void a(boolean isVisibleToUser ) 
    { 
    }
	
	@Override
	public final void a() {
		// Reloads the current tab before the superclass call. Only values 0 to 2 match, so with
		// currentTab 3 (status) or -1 no request is sent.
		refreshCurrentTab();
		
		super.a();
	}
	
	@Override
	public final void b() {
		super.b();
	}
	
	/**
	 * Maps currentTab to its loader: 0 topics, 1 replies, 2 messages.
	 */
	public final void refreshCurrentTab() {
		if(currentTab==0) {
			loadTopics();
		}else if(currentTab==1) {
			loadReplies();
		}else if(currentTab==2) {
			loadMessages();
		}
	}
	/**
	 * 读取主题列表
	 */
	private void loadTopics( ) {
		// Skipped when f() is null. Otherwise the list is hidden and page 0 of the user's topics
		// is posted to topicListUrl, with the result going to topicCallback.
		if(f() != null) {
			topicList.setVisibility(View.GONE);
			TopicListRequest request = new TopicListRequest(f(),topicListUrl);
			request.callback = topicCallback;
			request.parse(RequestBodies.userPageForm(BusPlusHelper.getUserId(), 0));
		}
	}
	
	private void loadReplies() {
		if(f() != null) {
			replyList.setVisibility(View.GONE);
			// Same form and page 0 as loadTopics, but sent to replyListUrl with replyCallback.
			TopicListRequest request = new TopicListRequest(f(),replyListUrl);
			request.callback = replyCallback;
			request.parse(RequestBodies.userPageForm(BusPlusHelper.getUserId(), 0));
		}
	}
	private void loadMessages() {
		if(f() != null) {
			privateMsgList.setVisibility(View.GONE);
			// A generic ListRequest typed to messages, sent with send(...) rather than parse(...),
			// posting the same page-0 user form to msgListUrl.
			ListRequest<CygcMsg, CygcMsgPageBean> request = new ListRequest<CygcMsg, CygcMsgPageBean>(f(), msgListUrl);
			request.callback = msgCallback;
			request.send(RequestBodies.userPageForm(BusPlusHelper.getUserId(), 0));
		}
	}
	
	/** 显示加载提示 */
	static void showLoading(UserCenterFragment fragment) {
		// The loading prompt is skipped when f().isFinishing() is true; f() is not null-checked
		// here.
		if(!fragment.f().isFinishing()) {
			BusPlusHelper.showLoading(fragment.f(), "");
		}
	}
	
	/** 删除与该用户的私信 */
	static void deleteMessage(UserCenterFragment fragment, CygcMsg msg) {
		if(fragment.f() != null) {
			// suserId is the other party's id from the message, so the request names a whole
			// conversation between the current user and that user.
			ActionRequest request = new ActionRequest(fragment.f(),
					BusPlusHelper.bbsUrl + "/client/user/deletePrivmsgsByUser.action?userId="
					+ BusPlusHelper.getUserId() + "&suserId=" + msg.getUserId());
			request.callback = new DeleteMsgCallback(fragment);
			request.execute();
		}
	}
	
	/** 修改微博状态 */
	static void changeInformation(UserCenterFragment fragment, CygcPostStatus status) {
		if(fragment.f() != null) {
			// The server call carries the current user, the status's topic id and its operate id;
			// ChangeInformationCallback gets both the fragment and the status.
			ActionRequest request = new ActionRequest(fragment.f(),
					BusPlusHelper.bbsUrl + "/front/user/changeInformation.action?userId="
					+ BusPlusHelper.getUserId() + "&topicId=" + status.getTopicId()
					+ "&operateId=" + status.getOperateId());
			request.callback = new ChangeInformationCallback(fragment, status);
			request.execute();
		}
	}
	
	/** 读取帖子的分页信息 */
	static void loadTopicPageInfo(UserCenterFragment fragment, CygcTopic topic) {
		if(fragment.f() != null) {
			// pageSize=1 and page=1 ask for the page info of the topic's first page at one post
			// per page.
			String url = BusPlusHelper.bbsUrl + "/client/post/findPageInfo.action?topicId=" + topic.getTopicId()
					+ "&pageSize=1" + "&page=1";
			PageInfoRequest request = new PageInfoRequest(fragment.f(), url);
			request.callback = new TopicPageInfoCallback(fragment, topic);
			request.execute();
		}
	}
	
	static void showToast(UserCenterFragment fragment, String text) {
		if(fragment.f() != null) {
			// The toast is shown only while f() is non-null; otherwise the text is dropped.
			CustomToast.makeText(fragment.f(), text).show();
		}
	}
	
	static void setTopicsLoaded(UserCenterFragment fragment, boolean loaded) {
		fragment.topicsLoaded = true;
	}
	
	/** 修改与该用户的私信状态 */
	static void changeMessageStatus(UserCenterFragment fragment, CygcMsg msg) {
		if(fragment.f() != null) {
			// Same user pair as deleteMessage, but sent to changePrivmsgByUser, and the callback
			// also keeps the message.
			ActionRequest request = new ActionRequest(fragment.f(),
					BusPlusHelper.bbsUrl + "/front/user/changePrivmsgByUser.action?userId="
					+ BusPlusHelper.getUserId() + "&suserId=" + msg.getUserId());
			request.callback = new ChangePrivmsgCallback(fragment, msg);
			request.execute();
		}
	}
	
	/** 读取微博对应帖子的分页信息 */
	static void loadStatusPageInfo(UserCenterFragment fragment, CygcPostStatus status) {
		if(fragment.f() != null) {
			// Same page-info URL shape as loadTopicPageInfo, but the topic id comes from the
			// status post and the result goes to StatusPageInfoCallback.
			String url = BusPlusHelper.bbsUrl + "/client/post/findPageInfo.action?topicId=" + status.getTopicId()
					+ "&pageSize=1" + "&page=1";
			PageInfoRequest request = new PageInfoRequest(fragment.f(), url);
			request.callback = new StatusPageInfoCallback(fragment, status);
			request.execute();
		}
	}
	
	static void setRepliesLoaded(UserCenterFragment fragment, boolean loaded) {
		fragment.repliesLoaded = true;
	}
	
	/** 调用 /front/user/ 下的指定接口 */
	static void requestUserAction(UserCenterFragment fragment, String action) {
		// action is used as the last path segment, so "foo.action" becomes
		// ".../front/user/foo.action?userId=<current id>".
		ActionRequest request = new ActionRequest(fragment.f(),
				BusPlusHelper.bbsUrl + "/front/user/" + action + "?userId=" + BusPlusHelper.getUserId());
		request.callback = new UserActionCallback(fragment);
		request.execute();
	}
	
	/** 关闭加载提示 */
	static void dismissLoading(UserCenterFragment fragment) {
		BusPlusHelper.dismissLoading();
	}
	
	/** 列表图片的显示选项，首次使用时创建 */
	static DisplayImageOptions getImageOptions(UserCenterFragment fragment) {
		// Built on first call and cached in the fragment, so later callers share one instance.
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and the same default
		// drawable serves as stub, empty-URL and failure image.
		if(fragment.imageOptions == null) {
			fragment.imageOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.smart_bus_cygc_user_info_activity_default_image)
					.showImageOnFail(R.drawable.smart_bus_cygc_user_info_activity_default_image)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showStubImage(R.drawable.smart_bus_cygc_user_info_activity_default_image)
					.cacheInMemory()
					.cacheOnDisc()
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.build();
		}
		return fragment.imageOptions;
	}
	
	/**
	 * 广播
	 * @param intent
	 */
	public final void handleBroadcast(Intent intent) {
		
		// Each branch patches only the list of the current tab: topics when currentTab is 0,
		// replies when it is 1. Broadcasts arriving while tab 2 or 3 is shown change nothing.
		String action = intent.getAction();
		//刷新帖子或者我参与的
		if(BusPlusHelper.cygcItemRefreshKey.equals(action)){
			String topicid = intent.getStringExtra("topicid");
			String views = intent.getStringExtra("views_count");
			String replies = intent.getStringExtra("reply_count");
			// A null or empty topic id ends this branch before any lookup.
			if(TextUtils.isEmpty(topicid)){
				return;
			}
			int count = 0;
			// Only the first item whose topic id matches is updated, because of the break.
			if(currentTab == 0 && topicAdapter != null){
				count = topicAdapter.getCount();
				for(int i=0;i<count;i++){
					if(topicid.equals(topicAdapter.getItem(i).getTopicId())){
						// The view and reply counts are stored exactly as received, so a missing
						// extra is stored as null.
						topicAdapter.getItem(i).setTopicViews(views);
						topicAdapter.getItem(i).setTopicReplies(replies);
						topicAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
			if(currentTab==1 && replyAdapter != null) {
				//更新列表
				count = replyAdapter.getCount();
				for(int i=0;i<count;i++){
					if(topicid.equals(replyAdapter.getItem(i).getTopicId())){
						replyAdapter.getItem(i).setTopicViews(views);
						replyAdapter.getItem(i).setTopicReplies(replies);
						replyAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		//删除帖子
		else if(BusPlusHelper.cygcDeleteTopicKey.equals(action) || "delete".equals(action)){
			String topicID = intent.getStringExtra("topicid");
			if(currentTab == 0 && topicAdapter != null){
				int count = topicAdapter.getCount();
				for(int i=0;i<count;i++){
					if(topicID.equals(topicAdapter.getItem(i).getTopicId())){
						// The loop breaks right after remove because count was read before the
						// removal and would now be one too large.
						topicAdapter.remove(topicAdapter.getItem(i));
						topicAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
			if(currentTab==1 && replyAdapter != null) {
				//更新列表
				int count = replyAdapter.getCount();
				for(int i=0;i<count;i++){
					if(topicID.equals(replyAdapter.getItem(i).getTopicId())){
						replyAdapter.remove(replyAdapter.getItem(i));
						replyAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		//删除留言
		else if(BusPlusHelper.cygcDeleteDiscussKey.equals(action)){
			String topicID = intent.getStringExtra("topicid");
			// A deleted discussion removes its topic only from the replies tab; the topics tab is
			// left as it is.
			if(currentTab==1 && replyAdapter != null) {
				//更新列表
				int count = replyAdapter.getCount();
				for(int i=0;i<count;i++){
					if(topicID.equals(replyAdapter.getItem(i).getTopicId())){
						replyAdapter.remove(replyAdapter.getItem(i));
						replyAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
			
		}
		//跟评留言
		else if(BusPlusHelper.cygcInsertDiscussKey.equals(action)){
			String topicId = intent.getStringExtra("topicid");
			String postText = intent.getStringExtra("content");
			// The local reply copies the avatar and nickname from BusPlusHelper.cygcUserInfo, so
			// the whole branch is skipped when that is null.
			if(BusPlusHelper.cygcUserInfo != null){
				CygcTopicReplyBean reply = new CygcTopicReplyBean();
				reply.setPostText(postText);
				reply.setPostTime(DateUtils2.getCurrentTime());
				reply.setHeadimage(BusPlusHelper.cygcUserInfo.getHeadimage());
				reply.setNickname(BusPlusHelper.cygcUserInfo.getNickname());
				
				if(currentTab == 0 && topicAdapter != null){
					int count = topicAdapter.getCount();
					for(int i=0;i<count;i++){
						if(topicId.equals(topicAdapter.getItem(i).getTopicId())){
							//跟评后把该评论加到跟评列表
							topicAdapter.getItem(i).getPostList().add(
									0, reply);
							topicAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
				if(currentTab==1 && replyAdapter != null) {
					//更新列表
					int count = replyAdapter.getCount();
					for(int i=0;i<count;i++){
						if(topicId.equals(replyAdapter.getItem(i).getTopicId())){
							//跟评后把该评论加到跟评列表
							replyAdapter.getItem(i).getPostList().add(
									0, reply);
							replyAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}else if(BusPlusHelper.cygcInsertDiscuss2Key.equals(action)){
			String topicId = intent.getStringExtra("topicid");
			String postText = intent.getStringExtra("content");
			if(BusPlusHelper.cygcUserInfo != null){
				CygcTopicReplyBean reply = new CygcTopicReplyBean();
				reply.setPostText(postText);
				reply.setPostTime(DateUtils2.getCurrentTime());
				reply.setHeadimage(BusPlusHelper.cygcUserInfo.getHeadimage());
				reply.setNickname(BusPlusHelper.cygcUserInfo.getNickname());
				
				if(currentTab == 0 && topicAdapter != null){
					int count = topicAdapter.getCount();
					for(int i=0;i<count;i++){
						if(topicId.equals(topicAdapter.getItem(i).getTopicId())){
							//跟评后把该评论加到跟评列表
							topicAdapter.getItem(i).getPostList().add(
									0, reply);
							// The count string is parsed, incremented and stored back, so "12"
							// becomes "13". Integer.parseInt throws NumberFormatException for a
							// null or non-numeric count.
							topicAdapter.getItem(i).setTopicReplies(String.valueOf(Integer.parseInt(topicAdapter.getItem(i).getTopicReplies())+1));
							topicAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
				if(currentTab==1 && replyAdapter != null) {
					//更新列表
					int count = replyAdapter.getCount();
					for(int i=0;i<count;i++){
						if(topicId.equals(replyAdapter.getItem(i).getTopicId())){
							//跟评后把该评论加到跟评列表
							replyAdapter.getItem(i).getPostList().add(
									0, reply);
							replyAdapter.getItem(i).setTopicReplies(String.valueOf(Integer.parseInt(replyAdapter.getItem(i).getTopicReplies())+1));
							replyAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}else if(BusPlusHelper.cygcInsertViewsKey.equals(action)){
			String topicId = intent.getStringExtra("topicid");
			if(currentTab == 0 && topicAdapter != null){
				int count = topicAdapter.getCount();
				for(int i=0;i<count;i++){
					if(topicId.equals(topicAdapter.getItem(i).getTopicId())){
						// A view count of "7" becomes "8"; as with replies, a non-numeric count
						// makes parseInt throw.
						topicAdapter.getItem(i).setTopicViews(String.valueOf(Integer.parseInt(topicAdapter.getItem(i).getTopicViews())+1));
						topicAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
			if(currentTab==1 && replyAdapter != null) {
				//更新列表
				int count = replyAdapter.getCount();
				for(int i=0;i<count;i++){
					if(topicId.equals(replyAdapter.getItem(i).getTopicId())){
						replyAdapter.getItem(i).setTopicViews(String.valueOf(Integer.parseInt(replyAdapter.getItem(i).getTopicViews())+1));
						replyAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a check is handled. Unchecking the other buttons below calls this method again with
		// isChecked false, and those calls fall through here, so no recursion follows.
		if(isChecked) {
			switch (buttonView.getId()) {
			case R.id.btn_topic:
				tabReply.setChecked(false);
				tabMessage.setChecked(false);
				tabStatus.setChecked(false);
				
				topicList.setVisibility(View.VISIBLE);
				replyList.setVisibility(View.GONE);
				statusList.setVisibility(View.GONE);
				privateMsgList.setVisibility(View.GONE);
				topicLayout.setVisibility(View.VISIBLE);
				replyLayout.setVisibility(View.GONE);
				messageLayout.setVisibility(View.GONE);
				statusLayout.setVisibility(View.GONE);
				// The topic tab reloads only when it is entered from another tab, while the reply
				// and message tabs below reload every time they are checked.
				if(currentTab != 0) {
					loadTopics();
				}
				currentTab = 0;
				break;
			case R.id.btn_reply:
				tabTopic.setChecked(false);
				tabMessage.setChecked(false);
				tabStatus.setChecked(false);
				
				
				replyList.setVisibility(View.VISIBLE);
				topicList.setVisibility(View.GONE);
				statusList.setVisibility(View.GONE);
				privateMsgList.setVisibility(View.GONE);
				topicLayout.setVisibility(View.GONE);
				replyLayout.setVisibility(View.VISIBLE);
				messageLayout.setVisibility(View.GONE);
				statusLayout.setVisibility(View.GONE);
				currentTab = 1;
				// currentTab is set before loading so a broadcast arriving during the request
				// already patches the replies list.
				loadReplies();
				break;
			case R.id.btn_message:
				
				tabTopic.setChecked(false);
				tabReply.setChecked(false);
				tabStatus.setChecked(false);
				
				topicList.setVisibility(View.GONE);
				replyList.setVisibility(View.GONE);
				statusList.setVisibility(View.GONE);
				privateMsgList.setVisibility(View.VISIBLE);
				topicLayout.setVisibility(View.GONE);
				replyLayout.setVisibility(View.GONE);
				messageLayout.setVisibility(View.VISIBLE);
				statusLayout.setVisibility(View.GONE);
				currentTab = 2;
				loadMessages();
				break;
			case R.id.btn_status:
				tabTopic.setChecked(false);
				tabReply.setChecked(false);
				tabMessage.setChecked(false);
				
				statusList.setVisibility(View.VISIBLE);
				topicList.setVisibility(View.GONE);
				replyList.setVisibility(View.GONE);
				privateMsgList.setVisibility(View.GONE);
				topicLayout.setVisibility(View.GONE);
				replyLayout.setVisibility(View.GONE);
				messageLayout.setVisibility(View.GONE);
				statusLayout.setVisibility(View.VISIBLE);
				currentTab = 3;
				if(f() != null) {
					// The list is hidden again right after being shown, and the status request
					// asks for page 1, whereas the other tabs ask for page 0.
					statusList.setVisibility(View.GONE);
					PostStatusParser request = new PostStatusParser(f(),statusUrl);
					request.callback = statusCallback;
					request.send(RequestBodies.userPageForm(BusPlusHelper.getUserId(), 1));
				}
				break;
			default:
				break;
			}
		}
	}
}
