/*
 * Shows the user's completed tasks in one titled table per rule type. onCreate shows the total
 * taken from the "count" extra, then requests award.getUserRule with type "4" through
 * UserRuleLoadManager, and the result goes to taskListener. showTaskTables collects the distinct
 * rule types in first-seen order. For each type it builds a UITableView with a title row and an
 * embedded list, whose rows come from filterTasksByRuleType with a header row first, and appends
 * the table to container. container must be assigned before showTaskTables runs.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.adapter.UserTaskAdapter;
import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;
import com.cmcc.wificity.activity.userinfo.loader.UserRuleLoadManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.MyListView;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.views.uitable.UITableView;
import com.cmcc.wificity.views.uitable.item.TextItem;
import com.cmcc.wificity.views.uitable.item.ViewItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFinishActivity extends Activity {

	private TextView totalText;
	LinearLayout container ;
	ProgressDialog progressDialog ; 
	 /**
	  * listView and adapter are reassigned for each table in showTaskTables, so afterwards they
	  * refer only to the last table built.
	  */
	 MyListView listView;
	 UserTaskAdapter adapter;
	 
	/**
	 * Listener holding this activity; it receives the parsed task list from the rule request.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<List<UserTaskBean>> taskListener = new UserFinishLoadListener(this);
	
	
	// 按 ruleType 过滤任务，并在首行插入表头
	static List<UserTaskBean> filterTasksByRuleType(List<UserTaskBean> tasks, String ruleType) {

		// Builds a new list and leaves the input untouched, keeping the input order; for rule
		// types [1,2,1] and ruleType "1" the result is [header, task0, task2].
		List<UserTaskBean> result = new ArrayList<UserTaskBean>();
		for (UserTaskBean bean : tasks) { // 过滤属于 ruleType 的 UserTaskBean
			// ruleType is the receiver, so a bean with a null rule type just fails to match.
			boolean b1 = ruleType.equals(bean.getRuleType());
			if (b1)
				result.add(bean);
		}
		// 强行加一行: 第一行表头： 任务名称，完成时间，获得奖励
		{
			// Header row: only the task, time and reward texts are set, and it is added even when
			// no task matched, so the result never has fewer than one row.
			UserTaskBean bean = new UserTaskBean();
			bean.setTask("任务名称");
			bean.setCreateTime( "完成时间");
			bean.setReward("获得奖励");
			// Inserted at index 0 after filtering so the header sits above every task row.
			result.add(0, bean);
		}

		return result;
	}
	
	
	private static HttpEntity buildUserRuleEntity() {
		JSONObject jsonObject = new JSONObject();
		HttpEntity entity = null;
		JSONObject params ; 
		try {
			// Request body asks for rule type "4" with the stored user token, which is "" if none
			// is saved; either exception yields a null entity.
			jsonObject.put("method", "award.getUserRule");
			
			params = new JSONObject();
			params.put("tokenId",
					PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
			params.put("type", "4"); 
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

	void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	// 每种 ruleType 生成一个表格，表内是该类型的任务列表
	void showTaskTables(List<UserTaskBean> tasks) {
		// Distinct rule types in first-seen order, checked with List.contains; input types
		// [2,0,2,5] give [2,0,5], and so three tables.
		List<String> ruleTypes = new ArrayList<String>();
		for (UserTaskBean bean : tasks) {
			String ruleType = bean.getRuleType();
			if (!ruleTypes.contains(ruleType)) {
				ruleTypes.add(ruleType);
			}
		}
		for (int i = 0; i < ruleTypes.size(); i++) {
			String ruleType = ruleTypes.get(i);
			UITableView table = new UITableView(this);
			String title;
			// Codes 0 to 5 each map to their own title; any other value, including one toInt
			// cannot read as 0 to 5, gets the same title as 0.
			switch (ActivityStack.toInt(ruleType)) {
				case 0:
					title = "系统默认";
					break;
				case 1:
					title = "用户领取";
					break;
				case 2:
					title = "应用任务";
					break;
				case 3:
					title = "商家任务";
					break;
				case 4:
					title = "用户自定义任务";
					break;
				case 5:
					title = "趣味任务";
					break;
				default:
					title = "系统默认";
					break;
			}
			table.addItem(new TextItem(title, "", false));
			// Inflated with no parent, so each table gets its own layout and list instance.
			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.user_finish_activity_layout, null);
			listView = (MyListView) layout.findViewById(R.id.list_view_2);
			// The full list is scanned again for every type, so n tasks across k types cost k
			// passes.
			List<UserTaskBean> ruleTasks = filterTasksByRuleType(tasks, ruleType);
			adapter = new UserTaskAdapter(this, ruleTasks);
			listView.setAdapter(adapter);
			ViewItem viewItem = new ViewItem(layout);
			viewItem.enabled = false;
			table.addItem(viewItem);
			// Items are rendered only after both the title and the list item have been added.
			table.renderItems();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Tables are stacked at full width with wrapped height, in the same order as
			// ruleTypes.
			container.addView(table, params);
		}
	}

	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userfinish);

		Intent intent = getIntent(); 
		// The "count" string extra is passed straight to NumberUtils.htmlText and then into the
		// text_finish_fen format.
		String taskInit = intent.getStringExtra("count");
		
		totalText = (TextView) findViewById(R.id.userfinish_total_integral);
		totalText.setText(Html.fromHtml(getString(R.string.text_finish_fen,
				NumberUtils.htmlText( taskInit ))));
		
		container = (LinearLayout)findViewById(R.id.container_table); 
		
		//下载用户规则
		UserRuleLoadManager mLoadManager = new UserRuleLoadManager(this, AppConfig.SERVER_URL);
		mLoadManager.setManagerListener(taskListener);
		// Started last, after container is bound, because the loaded tasks are laid out into it.
		mLoadManager.startManager(buildUserRuleEntity());
	}

}
