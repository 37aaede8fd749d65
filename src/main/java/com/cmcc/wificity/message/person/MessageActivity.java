/*
 * Hosts two pages in a pager that can stop swiping: a personal message view and the user message
 * list. Around them sit a tab strip, a title that opens a four-item filter menu, and an edit bar.
 * The edit button moves editState from NAME_BIANJI to NAME_QUANXUAN. The first press puts both
 * pages into edit mode and shows the bar; each later press toggles select-all on the current page.
 * While editing, swiping and tab changes are switched off. user_id is read from preferences in
 * onCreate into a static field that the user message view sends with its requests.
 */
package com.cmcc.wificity.message.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.CommonPageAdapter;
import com.cmcc.wificity.plus.core.views.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MessageActivity extends Activity {
	
	/** 编辑*/
	public static final int NAME_BIANJI = 1;
	/** 全选或取消全选*/
	public static final int NAME_QUANXUAN = 2;
	/** 编辑状态*/
	public static final int NAME_BIANJI_ON = 3;
	
	/** 个人消息界面*/
	MesActivityPersonView personView;
	/** 通知界面*/
	MesActivityUserMessageView userMessageView;
	/** 页面适配器*/
	private CommonPageAdapter pageAdapter; 
	/**分类下拉菜单*/
	FilterPopupMenu popupHolder; 
	
	/**页面集合*/
	ArrayList<View> pageViews;
	/**标签集合*/
	private String[] tabTitles = new String[] { "系统消息", "应用消息" };
	/**标题栏标题菜单*/
	final String[] filterTitles = new String[] { "全部消息", "未读消息", "已读消息", "全部置为已读" };
	
	/**标题栏标题*/
	TextView titleView;
	/** LayoutInflater*/
	private LayoutInflater inflater;
	/** 编辑按钮*/
	ImageButton editButton;
	
	/** 切换栏*/
	TabPageIndicator tabIndicator;
	/** 内容区域*/
	SwipeableViewPager viewPager;
	View editBar;
	Button leftButton;
	Button rightButton;
	/**
	 * Static, so it outlives this activity and is overwritten by each onCreate; it is the empty
	 * string when no id is saved.
	 */
	public static String user_id;

	private Context ctx;
	/**标题*/
	String title;
	/**分类*/
	int tabIndex = 0;
	/** 编辑状态 */
	int editState = NAME_BIANJI;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messageactivity);
		ctx = this;
		inflater = LayoutInflater.from(this);
		popupHolder = new FilterPopupMenu();
		title = filterTitles[0];
		user_id = PreferenceUtils.getInstance().getSettingStr("user_userId","");
		
		//顶部菜单
		 titleView=(TextView) findViewById(R.id.top_layout_title);
		titleView.setText(title);
		((ImageView) findViewById(R.id.top_layout_relativelayout_img_title_img)).setVisibility(View.VISIBLE);
		titleView.setOnClickListener(new FilterMenuClickListener(this));
		
		//顶部返回
		ImageButton backButton = (ImageButton) findViewById(R.id.top_layout_button_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		
		//顶部操作
		editButton = (ImageButton) findViewById(R.id.top_layout_myTripView_img_edit);
		editButton.setBackgroundResource(R.drawable.top_myself);
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(new EditClickListener(this));

		//页面视图
		viewPager = (SwipeableViewPager) findViewById(R.id.viewpager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.titles);

		//分页页面设置
        pageViews = new ArrayList<View>();
        // The order of pageViews defines the page indexes: 0 is personView and 1 is
        // userMessageView, matching tabIndex and viewPager.getCurrentItem().
        personView = new MesActivityPersonView(this);
        personView.setwNumble(1);
        userMessageView = new MesActivityUserMessageView(this);
        pageViews.add(personView);
        pageViews.add(userMessageView);
        //内容页面适配器
        pageAdapter = new CommonPageAdapter(ctx, pageViews, tabTitles);
        viewPager.setAdapter(pageAdapter);
        //切换设置
        tabIndicator.setTitle(tabTitles);
        tabIndicator.setOnTabChangeListener(new TabChangeListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
           
        //数据加载
        personView.loadData();
        
		List<String> item = new ArrayList<String>();
		item.add(filterTitles[0]);
		item.add(filterTitles[1]);
		item.add(filterTitles[2]);
		item.add(filterTitles[3]);
		//初始化下拉菜单
		FilterPopupMenu popupMenu = popupHolder;
		View popupView = LayoutInflater.from(this).inflate(R.layout.message_activity_layout, null);
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. The background
		// drawable is set so the focusable popup can be dismissed by touches outside it.
		popupMenu.popup = new PopupWindow(popupView, -2, -2, true);
		popupMenu.listView = (ListView) popupView.findViewById(R.id.list_view);
		popupMenu.popup.setBackgroundDrawable(new BitmapDrawable());
		if (item.size() != 0 && !item.isEmpty()) {
			StringAdapter menuAdapter = new StringAdapter(this, item);
			popupMenu.listView.setAdapter(menuAdapter);
			popupMenu.listView.setOnItemClickListener(new FilterItemClickListener(popupMenu));
		}
		popupHolder.listener = new FilterSelectListener(this);
        
		//编辑栏
		editBar = findViewById(R.id.uerMessage_manage_bar);
		leftButton = (Button) findViewById(R.id.uerMessage_manage_left_button);
		rightButton = (Button) findViewById(R.id.uerMessage_manage_right_button);
		leftButton.setOnClickListener(new ReadMenuClickListener(this));
		rightButton.setOnClickListener(new ManageMenuClickListener(this));

	}

	
	/**
	 * Any editState other than NAME_BIANJI or NAME_QUANXUAN returns before paging is locked.
	 */
	public void editMessage() {
		if (editState == MessageActivity.NAME_BIANJI) {
			editState = MessageActivity.NAME_QUANXUAN;
			personView.setMode(MessageActivity.NAME_BIANJI_ON);
			userMessageView.setMode(MessageActivity.NAME_BIANJI_ON);
			editBar.setVisibility(View.VISIBLE);
			editButton.setBackgroundResource(R.drawable.top_quanxuan);
		} else if (editState == MessageActivity.NAME_QUANXUAN) {
			if (tabIndex == 0) {
				// The cast depends on tabIndex and the pager's current item naming the same page.
				MesActivityPersonView personView = (MesActivityPersonView) pageViews
				.get(viewPager.getCurrentItem());
				personView.toggleSelectAll();
			} else {
				MesActivityUserMessageView userMessageView = (MesActivityUserMessageView) pageViews
						.get(viewPager.getCurrentItem());
				userMessageView.toggleSelectAll();
			}
		} else {
			return;
		}
		// Nothing in this method turns swiping or tab taps back on.
		viewPager.setViewPagerEnable(false);
		tabIndicator.setTabPageIndicatorEnable(false);
	}
	
	/**
	 * Only stores the state; storing NAME_BIANJI makes the next editMessage call enter edit mode
	 * again.
	 */
	void showEditButton(int state) {
		editState = state;
	}

	/**
	 * When is_login is false, opens the login screen with request code 5, whose result comes back
	 * to onActivityResult.
	 */
	final void checkLogin()
	{
		PreferenceUtils prefer = PreferenceUtils.getInstance();
		boolean isLogin = prefer.getSettingBool("is_login", false);
		if (!isLogin)
		{
			Intent intent = new Intent(this,	WicityValidationLoginActivity.class);
			startActivityForResult(intent, 5);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// RESULT_OK for request 5 checks the login again, which reopens the login screen if
		// is_login is still false. Any other result code, for any request, goes back to page 0 and
		// refreshes it.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 5:
				checkLogin();
				break;
			}
		} else {
			// 从登录界面退出回到个人消息
			viewPager.setCurrentItem(0);
			tabIndex = 0;
			MesActivityPersonView personView = (MesActivityPersonView) pageViews
			.get(viewPager.getCurrentItem());
			personView.refresh();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismissing a popup that is still showing keeps it from outliving the activity's window.
		if (popupHolder.isPopupShowing()) {
			popupHolder.dismissPopup();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first show the personal page is refreshed
		// in addition to onCreate's loadData.
		if (tabIndex == 0) {
			MesActivityPersonView personView = (MesActivityPersonView) pageViews
					.get(viewPager.getCurrentItem());
			personView.refresh();
		} else {
			// The second page reloads only when is_login is true; otherwise the pager moves back
			// to page 0 without refreshing it.
			if (PreferenceUtils.getInstance().getSettingBool("is_login",
					false)) {
				MesActivityUserMessageView userMessageView = (MesActivityUserMessageView) pageViews
						.get(viewPager.getCurrentItem());
				userMessageView.refresh();
			} else {
				// 默认显示个人消息
				viewPager.setCurrentItem(0);
				tabIndex = 0;
			}
		}
	}
	
}
