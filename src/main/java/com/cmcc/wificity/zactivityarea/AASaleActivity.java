/*
 * Flash-buy screen: onCreate requests the activity detail through ActDetailTask and the first page
 * of comments through CommentListRequest, and neither request waits for the other. The detail
 * fills in the name, content, price and buy-button text and starts a SaleCountdownTimer from the
 * remaining time. Comments replace the list only when the first bean reports success and a
 * positive total. The emoji button opens a grid dialog, capped at 30 expressions in the input. Any
 * other click submits: it needs a login and non-empty text, and then it posts ams_cmt_manager_req.
 * The timer is cancelled when the screen is destroyed.
 */
package com.cmcc.wificity.zactivityarea;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.AutoLoadPostListView;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.views.RefreshListener;
import com.cmcc.wificity.views.RefreshableView;
import com.cmcc.wificity.zactivityarea.adapter.DiscussListAdapter;
import com.cmcc.wificity.zactivityarea.bean.AADetailSaleInfoBean;
import com.cmcc.wificity.zactivityarea.bean.CMTBean;
import com.cmcc.wificity.zactivityarea.request.CommentListRequest;
import com.cmcc.wificity.zactivityarea.request.CommentPostRequest;
import com.cmcc.wificity.zactivityarea.task.ActDetailTask;
import com.cylalix.wicity.core.StringUtil;
import com.expression.face.adapter.ExpressionAdapter;
import com.expression.face.util.ExpressionUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** A flash-buy: its detail, a countdown to its end, the buy link, and its comments with emoji and replies. */
public class AASaleActivity extends Activity implements View.OnClickListener, RefreshListener {
	/**
	 * Set to this in onCreate and used as the Context for requests, toasts and dialogs.
	 */
	Context context;
	ProgressDialog progressDialog;
	View detailView;
	TextView countdownText;
	Button buyButton;
	EditText commentInput;
	RefreshableView refreshView;
	private AutoLoadPostListView listView;
	private SaleCountdownTimer timer;
	/**
	 * Holds the whole buy-info string; the button shows only the part before the first ∮∮ pair.
	 */
	String buyInfo = "";
	/**
	 * Submit treats input equal to this, after trimming, as empty, so a bare reply prefix is never
	 * posted.
	 */
	String replyPrefix = "";
	/**
	 * Sent as replyCmtId with each posted comment; it is empty as initialised here.
	 */
	String replyCmtId = "";
	private String actId, actName, actTypeId;

	static void showProgress(AASaleActivity activity) {
		// A new dialog is shown only when none is showing, so repeated calls do not stack dialogs;
		// it is cancelable, so back closes it.
		if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
			activity.progressDialog.setCancelable(true);
		}
	}

	static void dismissProgress(AASaleActivity activity) {
		// Does nothing when no dialog exists or it is already gone.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
	}

	static void hideSoftInput(AASaleActivity activity) {
		// Without a focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		if (activity.getCurrentFocus() != null)
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aa_sale_layout);
		context = this;
		actId = getIntent().getStringExtra("actId");
		actName = getIntent().getStringExtra("actName");
		actTypeId = getIntent().getStringExtra("actTypeId");
		((TextView) findViewById(R.id.title_text)).setText(actName);
		findViewById(R.id.title_back).setOnClickListener(new SaleFinishClickListener(this));
		detailView = findViewById(R.id.aa_sale_detail);
		countdownText = (TextView) findViewById(R.id.aa_sale_countdown);
		buyButton = (Button) findViewById(R.id.aa_sale_buy);
		buyButton.setOnClickListener(new SaleLinkClickListener(this));
		commentInput = (EditText) findViewById(R.id.reviews_input);
		findViewById(R.id.aa_sale_emoji).setOnClickListener(this);
		findViewById(R.id.reviews_details_submit).setOnClickListener(this);
		refreshView = (RefreshableView) findViewById(R.id.mPullRefreshView);
		refreshView.setRefreshListener(this);
		listView = (AutoLoadPostListView) findViewById(R.id.mPullRefreshListView);
		ActDetailTask task = new ActDetailTask(this, RequestFactory.PROXY_URL);
		task.setManagerListener(new SaleDetailLoadListener(this));
		task.startManager(RequestFactory.buildEntity("ams_act_detail_req", "{\"actId\":\"" + actId + "\"}"));
		// Runs right after the detail request is started, not after its reply.
		loadComments();
	}

	final void showSaleInfo(AADetailSaleInfoBean info) {
		((TextView) findViewById(R.id.aa_sale_name)).setText(info.getActName());
		((TextView) findViewById(R.id.aa_sale_content)).setText(info.getActContent());
		((TextView) findViewById(R.id.aa_sale_price)).setText(info.getPrice());
		buyInfo = info.getBuyInfo();
		// The split pattern is two ∮ characters: "Buy now∮∮x" shows "Buy now", and an empty
		// buyInfo shows "".
		buyButton.setText(buyInfo.split("\u222E\u222E")[0]);
		// The old timer is cancelled before it is replaced, so a reload does not leave two timers
		// ticking.
		if (timer != null)
			timer.cancel();
		timer = new SaleCountdownTimer(this, info.getLeftTime(), 1000L);
		// A remaining time of zero or less skips the countdown and goes straight to the finished
		// state.
		if (info.getLeftTime() > 0)
			timer.start();
		else
			timer.onFinish();
	}

	final String getDatetoString(long millis) {
		// Integer division: 90061000 ms is 90061 s, shown as "还剩01天01时01分01秒".
		long seconds = millis / 1000;
		return String.format("还剩%02d天%02d时%02d分%02d秒", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
	}

	final boolean isIntentAvailable(Context context, Intent intent) {
		// True when at least one activity handles the intent under the default category.
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	final void loadComments() {
		CommentListRequest request = new CommentListRequest(context, RequestFactory.SERVER_URL);
		request.setManagerListener(new SaleListLoadListener(this));
		// buildListParams leaves "***" as the page placeholder, and here it becomes 1, the first
		// page; the adapter below gets the template with "***" still in it.
		request.startManager(RequestFactory.buildRequestEntity("ams_cmt_list_req", buildListParams().replace("***", "1")));
	}

	private String buildListParams() {
		// Twenty comments per page, with cmtTarget fixed at ACT_ID_0, the same value used when
		// posting.
		return "{\"actId\":\"" + actId + "\",\"actTypeId\":\"" + actTypeId + "\",\"cmtTarget\":\"ACT_ID_0\",\"pageSize\":\"20\",\"currentPage\":\"***\"}";
	}

	final void showComments(List<CMTBean> infos) {
		// Only the first bean's return code and total are checked; on failure or zero results, the
		// adapter already set is left as it is.
		if (infos != null && infos.size() > 0 && "000000".equals(infos.get(0).getReturnCode()) && infos.get(0).getTotalResults() > 0) {
			DiscussListAdapter adapter = new DiscussListAdapter(context, infos, buildListParams());
			listView.setAdapter(adapter);
			adapter.setReplyCallback(new SaleReplyCallback(this));
		}
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// A pull reloads page 1, and when there are results it sets a new adapter.
		loadComments();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.aa_sale_emoji) {
			// Counts expressions in the trimmed input; at 30 or more the picker is not opened.
			if (ExpressionUtil.countExpressions(commentInput.getText().toString().trim()) >= 30) {
				Toast.makeText(context, "发送表情的数量不能超过30个！", Toast.LENGTH_SHORT).show();
				return;
			}
			View view = View.inflate(context, R.layout.f_emoji_pager_layout, null);
			GridView grid = (GridView) view.findViewById(R.id.gridview);
			grid.setAdapter(new ExpressionAdapter(context));
			// A new full-screen dialog is made on each tap, and the item listener below is handed
			// this dialog.
			Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
			dialog.setContentView(view);
			dialog.show();
			grid.setOnItemClickListener(new SaleEmojiItemClickListener(this, dialog));
			return;
		}
		// Only the emoji and submit views get this listener, so any click past the emoji branch is
		// a submit.
		PreferenceUtils preferences = PreferenceUtils.getInstance();
		// If "is_login" is false or missing, the user is sent to the login screen and nothing is
		// posted.
		if (!preferences.getSettingBool("is_login", false)) {
			NewToast.makeToast(getApplicationContext(), "您没有登录无法使用该业务，请登录！", 3000).show();
			startActivity(new Intent(context, WicityValidationLoginActivity.class));
		} else if (StringUtil.isNullOrWhitespaces(commentInput.getText().toString()) || commentInput.getText().toString().trim().equals(replyPrefix)) {
			NewToast.makeToast(getApplicationContext(), "评论内容不能为空!", 3000).show();
		} else {
			JSONObject params = new JSONObject();
			try {
				// oper "1" and an empty cmtId are fixed values sent with every new comment.
				params.put("oper", "1");
				params.put("cmtId", "");
				params.put("actId", actId);
				params.put("actTypeId", actTypeId);
				params.put("cmtTarget", "ACT_ID_0");
				params.put("replyCmtId", replyCmtId);
				// The input is posted untrimmed.
				params.put("cmtContent", commentInput.getText().toString());
				// A missing preference is sent as "".
				params.put("userId", preferences.getSettingStr("user_userId", ""));
				params.put("userName", preferences.getSettingStr("username", ""));
				params.put("phone", preferences.getSettingStr("phone", ""));
				params.put("email", preferences.getSettingStr("mail", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CommentPostRequest request = new CommentPostRequest(context, RequestFactory.SERVER_URL);
			request.setManagerListener(new SaleCommentPostListener(this));
			request.startManager(RequestFactory.buildRequestEntity("ams_cmt_manager_req", params.toString()));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so that it does not tick after the screen is gone.
		if (timer != null)
			timer.cancel();
	}
}
