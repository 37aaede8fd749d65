/*
 * Lists tasks the user can claim and the actions needed to claim them. onCreate parses the "count"
 * extra into taskType, shows it in a list header, binds a TaskButtonAdapter to the shared tasks
 * list, then requests award.getUserRule with type "3". The result goes to ruleListener. Claiming
 * builds an award.receive body, and loadUserInfo asks for people.getUserInfo. Responses reach
 * three listener objects, each holding this activity. The package-visible fields such as tasks,
 * taskAdapter and countText are the state those listeners share with this class.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.adapter.TaskButtonAdapter;
import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;
import com.cmcc.wificity.activity.userinfo.loader.UserRuleLoadManager;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.loginbean.UserInfoLoadManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGetTaskActivity extends Activity {

	private LinearLayout headerView;

	TextView countText;
	private ListView listView;
	
	TaskButtonAdapter taskAdapter;

	ProgressDialog progressDialog;
	
	int pendingCount;
	
	
	/**
	 * Holds the value parsed from the "count" extra; onCreate shows it as the header figure.
	 */
	int taskType = 0;
	int retryCount = 0 ;
	int pageCount = 0 ;
	/**
	 * Created at field initialisation so setupTaskList can hand the adapter a non-null list before
	 * any rule data has arrived.
	 */
	List <UserTaskBean> tasks = new ArrayList<UserTaskBean>();
	
	
	/**
	 * Gets the parsed rule list from the type "3" request made in onCreate.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<List<UserTaskBean>> ruleListener = new UserGetTaskListLoadListener(this);
	AbstractWebLoadManager.OnWebLoadListener<String> receiveListener = new UserGetTaskClaimListener(this);
	AbstractWebLoadManager.OnWebLoadListener<WicityerUserInfo> userInfoListener 	= new UserGetTaskUserInfoListener(this);

	
	// 查询用户信息 接口
	 static HttpEntity buildUserInfoEntity() {
			// Body is {"method":"people.getUserInfo","params":{"userId":<stored user_userId>}}; on
			// a JSON or encoding error the method returns null.
			JSONObject jsonObject = new JSONObject();

			HttpEntity entity = null;
			try {
				jsonObject.put("method", "people.getUserInfo");

				JSONObject params = new JSONObject();
				params.put("userId",PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
				jsonObject.put("params", params);
				
				entity = new StringEntity(jsonObject.toString(), "UTF-8");

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			return entity;
		}
	
	// 发送领奖 接口
	 static HttpEntity buildReceiveRewardEntity(String taskIds) { 	
			// ruleIds carries the taskIds string exactly as passed in, together with the stored
			// token.
			JSONObject jsonObject = new JSONObject();

			HttpEntity entity = null;
			try {
				jsonObject.put("method", "award.receive");

				JSONObject params = new JSONObject();
				
				params.put("tokenId", PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
			    params.put("ruleIds", taskIds);
				 
				jsonObject.put("params", params);
				
				entity = new StringEntity(jsonObject.toString(), "UTF-8");
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return entity;
		}

	void showProgressDialog() {
		// A new dialog is made only when none is showing, so repeated calls do not stack dialogs.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
	}

	final void setupTaskList() {
		// 设置listview
		taskAdapter = new TaskButtonAdapter(this, tasks);
		taskAdapter.setTaskListener( new UserGetTaskItemClickListener(this)); // 点击listener
		listView.setAdapter(taskAdapter);
	}

	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	// rule列表查询接口
	private static HttpEntity buildGetUserRuleEntity() {
		// Same request as the completed-tasks screen except for type "3".
		JSONObject jsonObject = new JSONObject();
		HttpEntity entity = null;
		JSONObject params ; 
		try {
			jsonObject.put("method", "award.getUserRule");
			
			params = new JSONObject();
			params.put("tokenId",
					PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
			params.put("type", "3"); 
			jsonObject.put("params", params);
			entity = new StringEntity(jsonObject.toString(), "UTF-8");
			
		} catch (JSONException e) {
			e.printStackTrace();
			entity = null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}

	void loadUserInfo() {
		// Builds a new manager for each call; its result is delivered to userInfoListener.
		UserInfoLoadManager manager = new UserInfoLoadManager(this, AppConfig.SERVER_URL);
		manager.setManagerListener(userInfoListener);
		manager.startManager(buildUserInfoEntity());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_getmore_item);
		
		 Intent intent = getIntent(); 
		 // The "count" extra arrives as a string and is converted with ActivityStack.toInt before
		 // display.
		 taskType =ActivityStack.toInt(intent.getStringExtra("count")); //注意积分传值
		
		
		headerView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.user_getmore_item_head, null);

		countText = (TextView) headerView
				.findViewById(R.id.user_getmore_left_integral);

		countText.setText(Html.fromHtml(getString(R.string.text_integral_left,
				NumberUtils.htmlText(String.valueOf(taskType )))));

		 
		listView = (ListView) findViewById(R.id.user_getmore_list);
		// The header is added before setupTaskList sets the adapter; ListView on Android versions
		// before KitKat throws if addHeaderView comes after setAdapter.
		listView.addHeaderView(headerView);

		setupTaskList();

		
		//下载用户规则
		UserRuleLoadManager mLoadManager = new UserRuleLoadManager(this, AppConfig.SERVER_URL);
		mLoadManager.setManagerListener(ruleListener);
		// The rule request starts only after the list and adapter exist, so loaded tasks always
		// have a list to show in.
		mLoadManager.startManager(buildGetUserRuleEntity());
	}

}
