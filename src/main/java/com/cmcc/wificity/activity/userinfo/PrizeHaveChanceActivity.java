/*
 * Shows a lottery draw result passed in the MYJOINBEAN extra and lets the user draw again from the
 * same screen. onCreate captures the layout's default icon and renders the incoming bean. The
 * detail button posts a new join request, and showResult renders its reply into the same views.
 * The close and later controls just finish, and reply handling shares the loadingDialog field with
 * showLoading and dismissLoading.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.MyJoinBean;
import com.cmcc.wificity.activity.userinfo.loader.MyJoinLoader;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.ActivityStack;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class PrizeHaveChanceActivity extends Activity implements View.OnClickListener {
	ProgressDialog loadingDialog;
	private ImageView resultImage;
	/**
	 * Captured from the layout before any result is drawn, so a losing result can restore the
	 * original icon after a winning one has replaced it.
	 */
	private Drawable defaultResultDrawable;
	private TextView resultTitleText, joinDetailText, leftCountText;
	private Button drawButton, laterButton;
	private ImageView closeButton;

	/**
	 * When actionCode is -1, the server's message is shown as a toast and the previous result
	 * stays on screen. Any other reply redraws the views in place.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<MyJoinBean> myJoinListener = new AbstractWebLoadManager.OnWebLoadAdapter<MyJoinBean>() {

		@Override
		public void onLoadSuccess(MyJoinBean result) {
			dismissLoading();
			if(result.getActionCode() == -1){
				Toast.makeText(PrizeHaveChanceActivity.this, result.getActionMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			
			showResult(result);
		}

		@Override
		public void onLoadFailed() {
			dismissLoading();
			Toast.makeText(PrizeHaveChanceActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
		}
		
	};
	
	/**
	 * Builds the same body as the lottery home screen: user id, device and network details, phone
	 * model and OS version, sent as UTF-8 JSON. Returns null if JSON building or encoding throws.
	 */
	private HttpEntity buildRequestEntity(String serviceName) {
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

	private void showLoading() {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}
	
	private void showResult(MyJoinBean bean) {
		// A getLtyHitFlag below 2 counts as a win: 0 or 1 shows the success icon and message,
		// while 2 or more restores the default icon with the miss message.
		if(bean.getLtyHitFlag() < 2) {
			resultImage.setImageResource(R.drawable.sign_result_success);
			resultTitleText.setText("手气真棒，您中奖啦！");
		} else {
			resultImage.setImageDrawable(defaultResultDrawable);
			resultTitleText.setText("SORRY,本次没有抽中");
		}
		// Braces in the server's detail text become red font tags, e.g. "won {10} points" renders
		// 10 in red.
		joinDetailText.setText(Html.fromHtml(bean.getLtyJoinDetail().replace("{", "<font color=\"#ff0000\">").replace("}", "</font>")));
		// The remaining count is shown in red inside a fixed question that invites another draw.
		leftCountText.setText(Html.fromHtml("剩余 <font color=\"#ff0000\">" + bean.getLtyLeftCnt()+ "</font> 次抽奖机会，是否继续抽奖？"));
	}

	/**
	 * Does not clear the field, so the next showLoading decides through isShowing whether to
	 * create a new dialog.
	 */
	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_close_bt:
			 finish();
			break;
		case R.id.im_sign_back:
			finish();
			break;
		// Each tap sends a fresh join request, and the reply updates this screen instead of
		// opening another one.
		case R.id.sign_result_detail_bt:
			MyJoinLoader loader2 = new MyJoinLoader(this, "http://203.0.113.10:18083/mkt/service/proxy");
			loader2.setManagerListener(myJoinListener);
			loader2.startManager(buildRequestEntity("mkt_lty_myJoin_req"));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the sign-result layout, with its sub-title holding the join detail and its
		// prize-detail text holding the remaining count.
		setContentView(R.layout.activity_home_sign);
		final MyJoinBean joinBean = (MyJoinBean)getIntent().getSerializableExtra("MYJOINBEAN");
		resultImage = (ImageView)findViewById(R.id.sign_result_icon);
		defaultResultDrawable = resultImage.getDrawable();
		resultTitleText = (TextView)findViewById(R.id.sign_result_title);
		joinDetailText = (TextView)findViewById(R.id.sign_result_sub_title);
		leftCountText = (TextView)findViewById(R.id.sign_result_prize_detail);
		drawButton = (Button)findViewById(R.id.sign_result_detail_bt);
		drawButton.setOnClickListener(this);
		laterButton = (Button)findViewById(R.id.sign_close_bt);
		laterButton.setOnClickListener(this);
		closeButton = (ImageView)findViewById(R.id.im_sign_back);
		closeButton.setOnClickListener(this);
		// The bean from the extra is rendered straight away, so whoever launches this screen must
		// supply MYJOINBEAN.
		showResult(joinBean);
		
	}
	
}
