/*
 * Runs the online lottery home screen. onCreate builds the views and requests the user's remaining
 * chances and win count, and onResume reloads the prize list for the grid. Once chances are known,
 * tapping the chance area sends a join request whose reply opens the draw result screen. Each
 * request posts a JSON body holding serviceName, callType and a params object keyed on the stored
 * user id. The listeners share the single loadingDialog field, and each clears it after
 * dismissing.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.manager.PrizeStatsWebLoadManager;
import com.cmcc.wificity.activity.userinfo.adapter.PrizeImageAdapter;
import com.cmcc.wificity.activity.userinfo.bean.MyJoinBean;
import com.cmcc.wificity.activity.userinfo.bean.MyltysignBean;
import com.cmcc.wificity.activity.userinfo.bean.PrizeBean;
import com.cmcc.wificity.activity.userinfo.bean.PrizeStatsBean;
import com.cmcc.wificity.activity.userinfo.loader.MyJoinLoader;
import com.cmcc.wificity.activity.userinfo.loader.MyLtySignLoader;
import com.cmcc.wificity.activity.userinfo.loader.PrizeLoader;
import com.cmcc.wificity.common.net.RequestConstants;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.bus.busplusnew.views.MyGridView;
import com.cmcc.wificity.utils.ActivityStack;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线抽奖首页
 *
 */
public class OnLinePrizeActivity extends Activity implements View.OnClickListener {
	/**
	 * Shared by showLoading, dismissLoading and every callback. The callbacks set it to null after
	 * dismissing, so the next showLoading builds a fresh dialog.
	 */
	ProgressDialog loadingDialog;
	MyGridView prizeGrid;
	LinearLayout chanceLayout;
	private TextView chanceCountText;
	private LinearLayout historyLayout;
	private TextView rulesText;
	Button claimButton;
	

	/**
	 * Reply to the join request started from the chance area. A null bean or an actionCode of -1
	 * shows a toast; any other result goes to GetPrizeLotteryDrawnResultActivity under the
	 * MYJOINBEAN extra.
	 */
	AbstractWebLoadManager.OnWebLoadListener<MyJoinBean> myJoinListener = new AbstractWebLoadManager.OnWebLoadAdapter<MyJoinBean>() {
		@Override
		public void onLoadSuccess(MyJoinBean result) {
			// The isFinishing check skips any dialog handling once the activity is closing.
			if(!isFinishing() && null != loadingDialog && loadingDialog.isShowing()){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			if(result==null){
				Toast.makeText(OnLinePrizeActivity.this, "抽奖结果返回异常", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// -1 carries a refusal message supplied by the server; the toast shows it and no
			// result screen opens.
			if(result.getActionCode() == -1){
				Toast.makeText(OnLinePrizeActivity.this, result.getActionMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
				Intent intent = new Intent(OnLinePrizeActivity.this,GetPrizeLotteryDrawnResultActivity.class);
				intent.putExtra("MYJOINBEAN", result);
				startActivity(intent);
		 
		}

		@Override
		public void onLoadFailed() {
			if(!isFinishing() && null != loadingDialog && loadingDialog.isShowing()){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			Toast.makeText(OnLinePrizeActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
		}
		
	};
	
	/**
	 * Reply to the prize-list request from onResume. A null or empty list leaves the grid as it
	 * was, so any earlier adapter stays on screen.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<List<PrizeBean>> prizeListListener = new AbstractWebLoadManager.OnWebLoadAdapter<List<PrizeBean>>() {
		@Override
		public void onLoadSuccess(List<PrizeBean> result) {
			if(!isFinishing() && null != loadingDialog && loadingDialog.isShowing()){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			if(null != result){
				if(result.size() >= 1)
				showPrizes(result);
			}
		}

		@Override
		public void onLoadFailed() {
			if(!isFinishing() && null != loadingDialog && loadingDialog.isShowing()){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			Toast.makeText(OnLinePrizeActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
		}
		
	};

	/**
	 * On success it only dismisses the loading dialog; a failure also shows the network toast.
	 */
	AbstractWebLoadManager.OnWebLoadListener<MyltysignBean> myltysignListener = new AbstractWebLoadManager.OnWebLoadAdapter<MyltysignBean>() {
		@Override
		public void onLoadSuccess(MyltysignBean result) {
			if(!isFinishing() && null != loadingDialog && loadingDialog.isShowing()){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}

		@Override
		public void onLoadFailed() {
			if(!isFinishing() && null != loadingDialog && loadingDialog.isShowing()){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			Toast.makeText(OnLinePrizeActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
		}
		
	};

    /**
     * Builds the minimal body: serviceName mkt_myltysign_info_req, callType 001, and params
     * holding only userId, which is an empty string when no user is stored. Returns null if JSON
     * building or UTF-8 encoding throws.
     */
    static HttpEntity buildMyltysignEntity() {
    	String userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
    	JSONObject json = new JSONObject();
    	try{
    		json.put("serviceName", "mkt_myltysign_info_req");
    		json.put("callType", "001");
    		JSONObject params = new JSONObject();
    		params.put("userId", userId);
    		json.put("params", params);
	    	StringEntity entity = new StringEntity(json.toString(),"UTF-8");
	    	return entity;
	    	
    	}catch(JSONException e){
    		e.printStackTrace();
    	} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	return null;
	}
	
	/**
	 * Builds the fuller body used by the prize-list and join requests: userId plus device id,
	 * local IP, city, channel, phone model and OS version. Returns null if JSON building or
	 * encoding throws, and that null is what the loader then receives.
	 */
	final HttpEntity buildRequestEntity(String serviceName) {
		String userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		JSONObject json = new JSONObject();
		try {
			json.put("serviceName", serviceName);
			json.put("callType", "001");
			JSONObject params = new JSONObject();
			params.put("userId", userId);
			params.put("ucode", PhoneUtils.getDeviceId(this));
			params.put("ip", ActivityStack.getLocalIpAddress());
			params.put("areaCode", WicityApplication.CITY_ID);
			params.put("phoneVer", android.os.Build.MODEL);
			// 系统版本
			if (android.os.Build.VERSION.RELEASE.toUpperCase().indexOf("ANDROID") != -1) {
				params.put("phoneSysVer", android.os.Build.VERSION.RELEASE);
			} else {
				params.put("phoneSysVer", "android" + android.os.Build.VERSION.RELEASE);
			}
			params.put("ua", "");
			params.put("channelId", WicityApplication.CHANNEL_ID);
			json.put("params", params);
	    	StringEntity entity = new StringEntity(json.toString(),"UTF-8");

	    	return entity;
	    	
    	}catch(JSONException e){
    		e.printStackTrace();
    	} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Replaces whatever click listener the chance area had. With 0 chances a tap only shows a
	 * toast; otherwise a tap shows the dialog and sends the join request. Both numbers are wrapped
	 * in red font tags, e.g. chance 3 and prizeTimes 1 render a red 3 and a red 1 in the sentence.
	 */
	final void showChanceSummary(int chance, int prizeTimes) {
		if(chance == 0) {
			chanceLayout.setOnClickListener(new View.OnClickListener () {
				@Override
				public void onClick(View v) {
					Toast.makeText(OnLinePrizeActivity.this, "您暂时没有抽奖机会", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			chanceLayout.setOnClickListener(new View.OnClickListener () {
				@Override
				public void onClick(View v) {
					showLoading();
					loadMyJoin();
				}
			});
		}
		chanceCountText.setText(Html.fromHtml("您还有 <font color=\"#ff0000\">" + chance + "</font> 次抽奖机会，共中奖 <font color=\"#ff0000\">" + prizeTimes + "</font> 次"));
	}

	private void showPrizes(List<PrizeBean> prizes) {
		PrizeImageAdapter adapter = new PrizeImageAdapter(this, prizes);
		prizeGrid.setAdapter(adapter);
	}

	private void showLoading() {
		// Does nothing while a dialog is already showing or once the activity is finishing, so
		// repeated taps do not stack dialogs.
		if (!isFinishing() && (loadingDialog == null || !loadingDialog.isShowing())) {
			// ProgressDialog.show already displays the dialog; setCancelable(true) lets the back
			// key dismiss it.
			loadingDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}

	private void loadMyltysign() {
		MyLtySignLoader loader = new MyLtySignLoader(this, "http://203.0.113.10:18083/mkt/service/proxy");
		loader.setManagerListener(myltysignListener);
		loader.startManager(buildMyltysignEntity());
	}

	private void loadMyJoin() {
		MyJoinLoader loader = new MyJoinLoader(this, "http://203.0.113.10:18083/mkt/service/proxy");
		loader.setManagerListener(myJoinListener);
		loader.startManager(buildRequestEntity("mkt_lty_myJoin_req"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_prize_lottery);
		prizeGrid = (MyGridView)findViewById(R.id.gv_prize);
		chanceLayout = (LinearLayout)findViewById(R.id.ll_left_chance);
		// showChanceSummary(0,0) below replaces this listener at once. Until the stats reply
		// arrives, a tap on the chance area only shows the no-chance toast.
		chanceLayout.setOnClickListener(this);
		chanceCountText = (TextView)findViewById(R.id.tv_left_chance_count);
		showChanceSummary(0,0);
		
		historyLayout = (LinearLayout)findViewById(R.id.ll_prize_history);
		historyLayout.setOnClickListener(this);
		
		rulesText = (TextView)findViewById(R.id.tv_rules_detail);
		rulesText.setText("1、成功签到一次获取一次抽奖机会。\n2、凡是连续签到50天及50天倍数，则在当天可以获得2次抽奖机会。\n3、参与抽奖有机会获得更多的抽奖机会。");
		
		claimButton = (Button)findViewById(R.id.bt_prize_claim);
		claimButton.setOnClickListener(this);
		claimButton.setBackgroundColor(Color.TRANSPARENT);
		claimButton.setText("领奖");
		claimButton.setTextColor(Color.RED);
		claimButton.setTextSize(18);
		
		// The stats request goes to RequestConstants.MKT_SERVICE_URL with only ucode and userId.
		// Its result runs showChanceSummary again with the left count and the win count, which
		// swaps the chance area's listener.
		PrizeStatsWebLoadManager manager = new PrizeStatsWebLoadManager(this,RequestConstants.MKT_SERVICE_URL);
		JSONObject json = new JSONObject();
		JSONObject param = new JSONObject();
		try {
			json.put("serviceName", "mkt_qqjnzj_sts_req");
			json.put("callType", "001");
			param.put("ucode", PhoneUtils.getDeviceId(this));
			param.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
			json.put("params", param);
			
	    	StringEntity entity = new StringEntity(json.toString(),"UTF-8");
			manager.setManagerListener(new AbstractWebLoadManager.OnWebLoadAdapter<PrizeStatsBean>() {

				@Override
				public void onLoadSuccess(PrizeStatsBean result) {
					if(!isFinishing() && null != loadingDialog && loadingDialog.isShowing()){
						loadingDialog.dismiss();
						loadingDialog = null;
					}
					if(null != result){
						showChanceSummary(result.getLeft(),result.getWinCount());
					}					
				}

				// A failed stats request keeps the zero-chance summary and shows no toast.
				@Override
				public void onLoadFailed() {
				}
			});
			manager.startManager(entity);
    	} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch(JSONException e){
    		e.printStackTrace();
    	}
	}
	
	/**
	 * Unlike the callbacks, this leaves the field set, so it is the isShowing check in showLoading
	 * that allows a later dialog to be created.
	 */
	final void dismissLoading() {
		if(!isFinishing() && null != loadingDialog && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_prize_history:
				startActivity(new Intent(this, PrizeHistoryActivity.class));
				break;
			case R.id.bt_prize_claim:
				startActivity(new Intent(this, GetPrizeActivity.class));
				break;
	
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
	}

	@Override
	protected void onPause() {
		// Dismissing on pause as well as on destroy keeps the dialog from outliving the visible
		// window. A reply that arrives later finds it not showing and skips it.
		super.onPause();
		dismissLoading();
	}

	@Override
    protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so returning from the
		// draw, history or claim screens refreshes the prize grid. No dialog is shown for this
		// request, but its callbacks still dismiss one opened by a join.
		PrizeLoader loader = new PrizeLoader(this, "http://203.0.113.10:18083/mkt/service/proxy");
		loader.setManagerListener(prizeListListener);
		loader.startManager(buildRequestEntity("mkt_lty_prize_list_req"));
	}
}
