/*
 * Shows the user's unfinished tasks grouped by rule type. onCreate shows the count passed in the
 * intent, then posts a JSON request for award.getUserRule with the stored token and type 5 to the
 * server, with webLoadListener attached. The static helpers take the activity as a parameter and
 * work on its progressDialog, listView, taskAdapter and taskContainer fields. showTaskTables adds
 * one titled table per rule type, each holding its own list whose first row is a column header.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.utils.ConvertUtils;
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

public class UserUnFinishActivity extends Activity {
    private TextView headerText;
    LinearLayout taskContainer;
    ProgressDialog progressDialog;
    MyListView listView;
    UserTaskAdapter taskAdapter;

    /**
     * Builds a body with method and a params object of the stored user token, or an empty default,
     * plus type 5, encoded as UTF-8. It returns null after printing the stack trace if JSON
     * building or encoding fails.
     */
    private static HttpEntity buildRequestEntity() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "award.getUserRule");
            JSONObject params = new JSONObject();
            params.put("tokenId", PreferenceUtils.getInstance().getSettingStr("usertokenId", ""));
            params.put("type", "5");
            jsonObject.put("params", params);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            return stringEntity;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Field initialisers run before onCreate, so the listener exists when it is attached to the
     * load manager.
     */
    private AbstractWebLoadManager.OnWebLoadListener<List<UserTaskBean>> webLoadListener = new DengjiguizeWebListener(this);

    /**
     * The dialog can be cancelled by the user; its text comes from a string resource.
     */
    static void showProgress(UserUnFinishActivity activity) {
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.show();
    }

    /**
     * Collects distinct rule types in first-seen order, then builds one table per type. Tasks
     * typed 2, 0, 2 give a table for 2 followed by one for 0.
     */
    static void showTaskTables(UserUnFinishActivity activity, List<UserTaskBean> originTasks) {
        List<String> categories = new ArrayList<String>();
        for (UserTaskBean task : originTasks) {
            String ruleType = task.getRuleType();
            if (!categories.contains(ruleType)) {
                categories.add(ruleType);
            }
        }
        for (int i = 0; i < categories.size(); i++) {
            String category = categories.get(i);
            UITableView tableView = new UITableView(activity);
            // The table title follows the task's rule type
            String title;
            // Types 0 to 5 have their own titles; any other value gets the same title as type 0.
            switch (ConvertUtils.toInt(category)) {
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
            tableView.addItem(new TextItem(title, "", false));
            LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.user_finish_activity_layout, null);
            // listView and taskAdapter are replaced on every pass, so after the loop they refer to
            // the last category's list.
            activity.listView = (MyListView) layout.findViewById(R.id.list_view_2);
            List<UserTaskBean> tasks = buildRuleTasks(originTasks, category);
            activity.taskAdapter = new UserTaskAdapter(activity, tasks);
            activity.listView.setAdapter(activity.taskAdapter);
            ViewItem viewItem = new ViewItem(layout);
            viewItem.enabled = false;
            tableView.addItem(viewItem);
            tableView.renderItems();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the table.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            activity.taskContainer.addView(tableView, params);
        }
    }

    /**
     * Does nothing when the dialog was never created or is no longer showing.
     */
    static void dismissProgress(UserUnFinishActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_unfinish_layout);
        String count = getIntent().getStringExtra("count");
        headerText = (TextView) findViewById(R.id.task_un_finish_count);
        headerText.setText(Html.fromHtml(getString(R.string.task_unfinished_des, NumberUtils.htmlText(count))));
        taskContainer = (LinearLayout) findViewById(R.id.task_un_finish_list);
        UserRuleLoadManager loadManager = new UserRuleLoadManager(this, AppConfig.SERVER_URL);
        // The listener is attached before startManager, so events from the start of the load reach
        // it.
        loadManager.setManagerListener(webLoadListener);
        loadManager.startManager(buildRequestEntity());
    }

    /**
     * Filters the tasks of one rule type, keeping their order, and inserts a header row at index 0
     * with the column titles task name, time received and reward. Three matching tasks give four
     * rows, and a type with no tasks still gives the header.
     */
    static List<UserTaskBean> buildRuleTasks(List<UserTaskBean> originTasks, String category) {
        List<UserTaskBean> tasks = new ArrayList<UserTaskBean>();
        for (UserTaskBean task : originTasks) {
            if (category.equals(task.getRuleType())) {
                tasks.add(task);
            }
        }
        UserTaskBean header = new UserTaskBean();
        header.setTask("任务名称");
        header.setCreateTime("领取时间");
        header.setReward("获得奖励");
        tasks.add(0,header);
        return tasks;
    }
}
