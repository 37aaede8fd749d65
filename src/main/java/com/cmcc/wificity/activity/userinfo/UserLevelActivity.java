/*
 * Shows the signed-in user's level page. It has a header with the level, the level value, the
 * next-level requirement and four task and token counters, plus two tabs that hold the level list
 * and the award rule list. onCreate binds the views, fills the header from the application's user
 * info, shows an empty level list and starts a grade.getList request. The static helpers are the
 * hooks the listener objects use to show or dismiss the progress dialog and to fill either list.
 * Award rules are requested only while needCompRuleLoad is true, and the same flag decides whether
 * switchTab shows the award list.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.adapter.UserGradeAdapter;
import com.cmcc.wificity.activity.userinfo.adapter.UserLevelAdapter;
import com.cmcc.wificity.activity.userinfo.loader.AwardRuleManager;
import com.cmcc.wificity.activity.userinfo.loader.LevelListManager;
import com.cmcc.wificity.activity.userinfo.bean.UserGradeInfo;
import com.cmcc.wificity.activity.userinfo.bean.UserLevelBean;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.MyListView;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.WebImageView;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 用户等级信息页
 *
 */
public class UserLevelActivity extends Activity implements View.OnClickListener{
	private MyListView levelList;
	private UserLevelAdapter levelAdapter;

	private Button tokenButton,unclaimedButton,finishedButton,unfinishedButton;//城门令牌，待领取任务数，已完成任务，未完成任务
	private WebImageView levelImage;
	private TextView levelNameView,currentValueView,nextLevelNameView,nextLevelValueView;
	/**
	 * Holds the application's user info as of the last refreshUserInfo call; onClick reads its
	 * counts, so they reflect that refresh and not a new fetch.
	 */
	WicityerUserInfo userInfo;

	/**
	 * Kept in a field so showProgressDialog can avoid opening a second dialog while one is
	 * showing, and so dismissProgressDialog can close it.
	 */
	ProgressDialog progressDialog;

	private TextView levelTab,awardTab;
	private ImageView levelTabIndicator,awardTabIndicator;

	MyListView awardList;
	/**
	 * Stays true until the award rules are loaded. While true, an award-tab tap sends an
	 * AwardRuleManager request and switchTab keeps awardList hidden.
	 */
	boolean needCompRuleLoad = true;


 	//等级列表
	private AbstractWebLoadManager.OnWebLoadListener<List<UserLevelBean>> levelListListener = new UserLevelListListener(this);

 	//奖励规则列表
	private AbstractWebLoadManager.OnWebLoadListener<List<UserGradeInfo>> awardRuleListener = new UserLevelTaskListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_grade);

		levelTab = (TextView) findViewById(R.id.grade_level_tab);
		awardTab = (TextView) findViewById(R.id.grade_award_tab);

		levelTab.setOnClickListener(this);
		awardTab.setOnClickListener(this);

		levelTabIndicator = (ImageView) findViewById(R.id.grade_level_tab_indicator);
		awardTabIndicator = (ImageView) findViewById(R.id.grade_award_tab_indicator);


		levelImage = (WebImageView) findViewById(R.id.grade_current_icon);
		levelNameView = (TextView) findViewById(R.id.grade_current_name);
		currentValueView = (TextView) findViewById(R.id.grade_current_level_value);
		nextLevelNameView = (TextView) findViewById(R.id.grade_level_up_info);
		nextLevelValueView = (TextView) findViewById(R.id.grade_next_level_value);
		finishedButton = (Button) findViewById(R.id.grade_task_finished_btn);
		unfinishedButton = (Button) findViewById(R.id.grade_task_unfinished_btn);
		tokenButton = (Button) findViewById(R.id.grade_token);
		unclaimedButton = (Button) findViewById(R.id.grade_task_unclaimed_btn);

		finishedButton.setOnClickListener(this);
		unfinishedButton.setOnClickListener(this);
		tokenButton.setOnClickListener(this);
		unclaimedButton.setOnClickListener(this);


		levelList = (MyListView) findViewById(R.id.task_grade_list);
		// An empty adapter is installed first so the list is valid before grade.getList answers;
		// setLevelList later replaces it with a new adapter.
		showLevelList(new ArrayList<UserLevelBean>());

		awardList = (MyListView) findViewById(R.id.task_awardrule_list);
 		// Must run after every header view is found, because it writes to all of them.
 		refreshUserInfo();

		LevelListManager levelListManager = new LevelListManager(this, AppConfig.serverUrl);
		levelListManager.setManagerListener(levelListListener);
		// The body carries the stored user id, and the result comes back through
		// levelListListener.
		levelListManager.startManager(buildLevelListEntity());
	}

	//刷新数据
	private void refreshUserInfo(){
		// The rest of the method assumes the application returns a non-null user info.
		userInfo = WicityApplication.getWicityInstance().getUserInfo();

		String unFinishedTask=userInfo.getUnfinishTaskCount();
		String finishedTask=userInfo.getFinishTaskCount();
		finishedButton.setText(Html.fromHtml(getString(R.string.user_grade_finished_task, NumberUtils.htmlText(finishedTask))));
		unfinishedButton.setText(Html.fromHtml(getString(R.string.user_grade_unfinished_task, NumberUtils.htmlText(unFinishedTask))));
		tokenButton.setText(Html.fromHtml(getString(R.string.user_grade_token, NumberUtils.htmlText(userInfo.getTokenCount()))));
		unclaimedButton.setText(Html.fromHtml(getString(R.string.user_grade_unclaimed_task, NumberUtils.htmlText(userInfo.getUnclaimedTask()))));

		levelImage.setURLAsync(AppConfig.imageBaseUrl+userInfo.getLevelImgPath());
		levelNameView.setText(userInfo.getLevelName());
		String currentLevelValue = userInfo.getCurrentLevelValue();
		// Starts at 0 so an unparsable value still renders. The cast truncates toward zero, so
		// "1523.8" is shown as 1523 after NumberUtils.format.
		int currentValue = 0;
		try {
			currentValue = (int)Double.parseDouble(currentLevelValue);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		currentValueView.setText(Html.fromHtml(getString(R.string.user_grade_current_level_value, NumberUtils.format(currentValue))));
		// An empty or missing next level name means the user is already at the top level, so the
		// requirement line is hidden.
		if(userInfo.getNextlevelName()!=null && !"".equals(userInfo.getNextlevelName())){
			nextLevelNameView.setText(getString(R.string.user_grade_next_level,userInfo.getNextlevelName()));
			String nextLevelValue = userInfo.getNextLevelValue();
			// The requirement is parsed and truncated like the current value; an empty or
			// unparsable value hides the line instead of showing 0.
			if(nextLevelValue!=null && !"".equals(nextLevelValue)){
				try {
					nextLevelValueView.setText(Html.fromHtml(getString(R.string.user_grade_need_value,NumberUtils.format((int) Double.parseDouble(nextLevelValue)))));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					nextLevelValueView.setVisibility(View.GONE);
				}
			}else{
				nextLevelValueView.setVisibility(View.GONE);
			}
		}else{
			nextLevelNameView.setText("已为最高等级");
			nextLevelValueView.setVisibility(View.GONE);
		}
	}

	//切换tab
	private void switchTab(int index){
		// Index 0 selects the level tab and 1 the award tab. Each branch runs only when its own
		// indicator is hidden, so tapping the tab that is already selected does nothing. The left
		// and right selector drawables are swapped between the two tabs to mark the selected one.
		switch(index){
			case 0:
				if(levelTabIndicator.getVisibility()!=View.VISIBLE){
					levelTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.old_selected_tab_selector_left));
					levelTabIndicator.setVisibility(View.VISIBLE);
					awardTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.old_selected_tab_selector_right));
					awardTabIndicator.setVisibility(View.GONE);

					levelList.setVisibility(View.VISIBLE);
					awardList.setVisibility(View.GONE);
				}
				break;
			case 1:
				if(awardTabIndicator.getVisibility()!=View.VISIBLE){
					levelTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.old_selected_tab_selector_right));
					levelTabIndicator.setVisibility(View.GONE);
					awardTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.old_selected_tab_selector_left));
					awardTabIndicator.setVisibility(View.VISIBLE);

					levelList.setVisibility(View.GONE);
					// Before the rules are loaded, both the level list and the award list are
					// hidden here.
					if(!needCompRuleLoad){
						awardList.setVisibility(View.VISIBLE);
					}

				}
				break;

		}
	}

	//显示加载对话框（已显示时不重复弹出）
	static void showProgressDialog(UserLevelActivity activity) {
		// Opens a dialog only when none exists or the last one is closed, so overlapping loads do
		// not stack dialogs; setCancelable lets the back key close it.
		if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.progress_loading));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
		}
	}

	//等级列表加载完成后刷新列表
	static void setLevelList(UserLevelActivity activity, List<UserLevelBean> list) {
		activity.showLevelList(list);
	}

	//奖励规则已加载，之后切换tab不再请求
	static void markCompRuleLoaded(UserLevelActivity activity, boolean loaded) {
		// Clearing the flag also lets switchTab show awardList on later award-tab selections.
		activity.needCompRuleLoad = false;
	}

	//设置等级列表
	private void showLevelList(List<UserLevelBean> levels){
		// A new adapter is built on each call rather than updating the old one's data.
		levelAdapter = new UserLevelAdapter(this, levels);
		levelList.setAdapter(levelAdapter);
	}

	/**
	 * Builds a UTF-8 JSON body {"method":"grade.getList","params":{"userId":...}}. The user id
	 * comes from preferences and falls back to "" when it was never stored. Returns null if
	 * building the JSON or encoding fails.
	 */
	private static HttpEntity buildLevelListEntity() {
		JSONObject json=new JSONObject();
		try {
			json.put("method", "grade.getList");

			//参数列表
			JSONObject params=new JSONObject();
			params.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
			json.put("params", params);

			return new StringEntity(json.toString(),"UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Does nothing when no dialog was ever opened or the last one is already closed.
	 */
	static void dismissProgressDialog(UserLevelActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	//设置奖励规则列表
	static void showAwardRuleList(UserLevelActivity activity, List<UserGradeInfo> list) {
		// Only swaps the adapter; whether the list is visible is decided by switchTab and
		// needCompRuleLoad.
		UserGradeAdapter adapter = new UserGradeAdapter(activity, list);
		activity.awardList.setAdapter(adapter);
	}

	/**
	 * Same shape and failure behavior as buildLevelListEntity, with the method award.getCompRule.
	 */
	private static HttpEntity buildCompRuleEntity(){
		JSONObject json=new JSONObject();
		try {
			json.put("method", "award.getCompRule");

			//参数列表
			JSONObject params=new JSONObject();
			params.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
			json.put("params", params);

			return new StringEntity(json.toString(),"UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every case. Each counter button opens its detail screen only when the
		// parsed count is above 0, passing the count as the string extra "count", and otherwise
		// shows a toast.
		Intent intent = new Intent();
		int count=0;
		switch(v.getId()){
			case R.id.grade_token:
				//城门令牌
				count = ActivityStack.parseCount(userInfo.getTokenCount());
				if(count > 0){
					intent.setClass(this, UserTokenActivity.class);
					intent.putExtra("count", String.valueOf(count));
					startActivity(intent);
				}else{
					NewToast.makeToast(this.getApplicationContext(), "没有获得城门令牌", 3000).show();
				}
				break;
			case R.id.grade_task_finished_btn:
				//已完成任务
				count = ActivityStack.parseCount(userInfo.getFinishTaskCount());
				if(count > 0){
					intent.setClass(this, UserFinishActivity.class);
					intent.putExtra("count", String.valueOf(count));
					startActivity(intent);
				}else{
					NewToast.makeToast(this.getApplicationContext(), "没有已完成的任务", 3000).show();
				}
				break;
			case R.id.grade_task_unfinished_btn:
				//未完成任务
				count = ActivityStack.parseCount(userInfo.getUnfinishTaskCount());
				if(count > 0){
					intent.setClass(this, UserUnFinishActivity.class);
					intent.putExtra("count", String.valueOf(count));
					startActivity(intent);
				}else{
					NewToast.makeToast(this.getApplicationContext(), "没有已完成的任务", 3000).show();
				}
				break;
			case R.id.grade_task_unclaimed_btn:
				//待领取任务
				count = ActivityStack.parseCount(userInfo.getUnclaimedTask());
				if(count > 0){
					intent.setClass(this, UserGetTaskActivity.class);
					intent.putExtra("count", String.valueOf(count));
					startActivity(intent);
				}else{
					NewToast.makeToast(this.getApplicationContext(), "没有未领取的任务", 3000).show();
				}
				break;
			case R.id.grade_level_tab:
				switchTab(0);
				break;
			case R.id.grade_award_tab:
				switchTab(1);

				// The request is sent after switchTab. Only markCompRuleLoaded clears the flag, so
				// each tap before the rules arrive starts another request.
				if(needCompRuleLoad){

					AwardRuleManager manager = new AwardRuleManager(this, AppConfig.serverUrl);
					manager.setManagerListener(awardRuleListener);
					manager.startManager(buildCompRuleEntity());
				}
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-reads the user info so counts or a level changed on the detail screens appear on
		// return; onCreate's call covers the first display as well.
		refreshUserInfo();
	}
}
