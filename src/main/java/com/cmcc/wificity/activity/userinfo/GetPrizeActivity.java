/*
 * Prize-claim screen with two MyListView lists. Each time it resumes, it posts mkt_cpn_list_req to
 * the market URL for the saved user's coupons in two mktIds, asking for the first page of up to
 * 100. CouponListListener, built on this activity, receives the reply. The lists, prizeList and
 * exchangeList are package-visible fields. The dialog helpers do nothing once the activity is
 * finishing.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cmcc.wificity.activity.manager.CouponListManager;
import com.cmcc.wificity.activity.bean.CouponBean;
import com.cmcc.wificity.market.config.RequestConstants;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.MyListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领奖页面
 * 
 */
public class GetPrizeActivity extends Activity implements OnClickListener {
	/**
	 * 第一个列表视图
	 */
	MyListView firstPrizeListView;
	/**
	 * 第二个列表视图
	 */
	MyListView secondPrizeListView;
	
	/**
	 * 流程相关的变量
	 */
	List<CouponBean> prizeList;
	List<CouponBean> exchangeList;
	
	/**
	 * loading对话框
	 */
	ProgressDialog progressDialog;
	
	/**
	 * 显示loading对话框
	 */
	static void showProgressDialog(GetPrizeActivity activity) {
		// The dialog is shown only while the activity is not finishing and no dialog from this
		// field is already showing. This keeps repeated resumes from stacking dialogs.
		if (!activity.isFinishing() && (activity.progressDialog == null || !activity.progressDialog.isShowing())) {
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
		}
	}

	/**
	 * 关闭loading对话框
	 */
	static void dismissProgressDialog(GetPrizeActivity activity) {
		// While finishing, the dismiss is skipped.
		if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		// No view id is handled, so every click falls through to default.
		switch (v.getId()) {

		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cqwifi_activity_getprize);
		this.firstPrizeListView = (MyListView) findViewById(R.id.getprize_firstlv);
		this.secondPrizeListView = (MyListView) findViewById(R.id.getprize_secondlv);
	}

	@Override
	protected void onResume() {
		
		// The request is made in onResume rather than onCreate, so it runs again each time the
		// screen comes back into view.
		CouponListManager couponManager = new CouponListManager(GetPrizeActivity.this, RequestConstants.MARKET_URL);
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObject2 = new JSONObject();
		try {
			jsonObject.put("serviceName", "mkt_cpn_list_req");
			jsonObject.put("callType", "001");
			
			jsonObject2.put("exchMode", "0");
			jsonObject2.put("pageSize", "100");
			jsonObject2.put("mktId", "MKT00000000000000002,MKT00000000000000003");
			jsonObject2.put("currentPage", "1");
			// The user id comes from preferences and is empty if none has been saved.
			jsonObject2.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
			jsonObject.put("params", jsonObject2);
			StringEntity entity = new StringEntity(jsonObject.toString(),"UTF-8");
			couponManager.setManagerListener(new CouponListListener(this));
			couponManager.startManager(entity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// super.onResume runs after the request is started. A JSON or encoding failure is printed,
		// and in that case no request is sent.
		super.onResume();
	}
	
}
