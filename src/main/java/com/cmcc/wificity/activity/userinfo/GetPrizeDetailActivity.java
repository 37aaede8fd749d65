package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.cmcc.wificity.adapter.PrizeGridAdapter;
import com.cmcc.wificity.activity.manager.ExchangePrizeManager;
import com.cmcc.wificity.activity.manager.PrizeListManager;
import com.cmcc.wificity.activity.bean.PrizeBean2;
import com.cmcc.wificity.market.config.RequestConstants;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.bus.busplusnew.views.MyGridView;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.TitleView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick one prize for a coupon and exchange it. The intent must carry mktId and
 * couponId, and mktId also picks the banner image and title. onCreate posts
 * mkt_cpn_prize_list_req, and the reply goes to PrizeListListener. Grid taps go to
 * PrizeItemClickListener, and prizes, prizeAdapter and selectedPrize are package-visible for these
 * listener classes. Tapping next with a prize selected posts mkt_cpn_exch_mgr_req, and that reply
 * goes to ExchangeListener. With no prize selected, a toast asks the user to choose one.
 */
public class GetPrizeDetailActivity extends Activity implements OnClickListener {
	/**
	 * 标题 
	 */
	private TitleView titleView;
	
	/**
	 * 奖品列表视图
	 */
	MyGridView prizeGrid;
	/**
	 * 数据适配器
	 */
	PrizeGridAdapter prizeAdapter;
	
	/**
	 * 所有的奖品
	 */
	List<PrizeBean2> prizes;
	
	/**
	 * 选中的奖品
	 */
	PrizeBean2 selectedPrize;
	
	/**
	 * loading对话框
	 */
	ProgressDialog progressDialog;
	
	/**
	 * 显示loading对话框
	 */
	static void showProgressDialog(GetPrizeDetailActivity activity) {
		// The dialog is shown only while the activity is not finishing and no dialog from this
		// field is already showing, so overlapping requests don't stack dialogs.
		if (!activity.isFinishing() && (activity.progressDialog == null || !activity.progressDialog.isShowing())) {
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
		}
	}

	/**
	 * 关闭loading对话框
	 */
	static void dismissProgressDialog(GetPrizeDetailActivity activity) {
		// While finishing, the dismiss is skipped.
		if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getprizedetail_next:
			// selectedPrize stays null until a grid item sets it, and in that case the else branch
			// shows the toast.
			if (selectedPrize != null) {
				ExchangePrizeManager manager = new ExchangePrizeManager(GetPrizeDetailActivity.this, RequestConstants.MARKET_URL);
				JSONObject jsonObject = new JSONObject();
				JSONObject jsonObject2 = new JSONObject();
				try {
					jsonObject.put("serviceName", "mkt_cpn_exch_mgr_req");
					jsonObject.put("callType", "001");

					jsonObject2.put("oper", "1");
					jsonObject2.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
					// couponId and mktId come from the intent, the same values the prize list
					// request used.
					jsonObject2.put("couponId", getIntent().getStringExtra("couponId"));
					jsonObject2.put("mktId", getIntent().getStringExtra("mktId"));
					// The device id is sent as ucode, matching the prize list request.
					jsonObject2.put("ucode", PhoneUtils.getDeviceId(GetPrizeDetailActivity.this));
					// The prize id is joined to "1" with ∮. For example, a prizeId of "P7" gives
					// "P7∮1".
					jsonObject2.put("exchContent", selectedPrize.prizeId + "∮" + "1");
					jsonObject.put("params", jsonObject2);
					StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
					// A new manager and listener are made on each tap. If the JSON or the encoding
					// fails, the error is printed and nothing is sent.
					manager.setManagerListener(new ExchangeListener(this));
					manager.startManager(entity);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} else {
				NewToast.makeToast(getApplicationContext(), "请选择一个奖品", 3000).show();
			}
			break;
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
		setContentView(R.layout.cqwifi_getprize_detail);
		titleView = (TitleView) findViewById(R.id.cqwifi_title_view);
		
		// Precondition: the intent must carry mktId, or equals throws a NullPointerException. An
		// exact match with the ...03 id gives the year-end image and title, and any other id gives
		// the full-attendance image and title.
		if (getIntent().getStringExtra("mktId").equals("MKT00000000000000003")) {
			((ImageView)findViewById(R.id.getprizedetail_img)).setBackgroundResource(R.drawable.getprizedetail_yearprize_img);
			titleView.setTilte("领取年终奖");
		} else {
			((ImageView)findViewById(R.id.getprizedetail_img)).setBackgroundResource(R.drawable.getprizedetail_monthprize_img);
			titleView.setTilte("领取全勤奖");
		}
		
		 ((Button)findViewById(R.id.getprizedetail_next)).setOnClickListener(this);
		 prizeGrid = (MyGridView) findViewById(R.id.getprizedetail_grid);
		 // The grid's item listener is built on this activity so that it can reach the
		 // package-visible prize fields.
		 prizeGrid.setOnItemClickListener(new PrizeItemClickListener(GetPrizeDetailActivity.this));
		 
		 /**
		  * 发送奖品请求
		  */
		 PrizeListManager prizeListManager = new PrizeListManager(GetPrizeDetailActivity.this, RequestConstants.MARKET_URL);
		 // The request is built as an outer object with serviceName and callType, and the query
		 // fields go in a nested params object.
		 JSONObject jsonObject = new JSONObject();
		 JSONObject jsonObject2 = new JSONObject();
		 try {
			 jsonObject.put("serviceName", "mkt_cpn_prize_list_req");
			 jsonObject.put("callType", "001");
			 
			 jsonObject2.put("mktId", getIntent().getStringExtra("mktId"));
			 jsonObject2.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
			 jsonObject2.put("couponId", getIntent().getStringExtra("couponId"));
			 jsonObject2.put("ucode", PhoneUtils.getDeviceId(GetPrizeDetailActivity.this));
			 // The request asks for the first page of up to 100 prizes for this market, user,
			 // coupon and device.
			 jsonObject2.put("pageSize", "100");
			 jsonObject2.put("currentPage", "1");
			 
			 jsonObject.put("params", jsonObject2);
			 StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
			 prizeListManager.setManagerListener(new PrizeListListener(this));
			 // If building the request fails, the error is printed and the grid stays empty, so
			 // next can only show the choose-a-prize toast.
			 prizeListManager.startManager(entity);
		 } catch (UnsupportedEncodingException e) {
			 e.printStackTrace();
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
	}

}
