/*
 * Lists the user's 股权 entries under a header that shows a count. onCreate writes the count extra
 * into the header and attaches an empty adapter so the list shows at once. It then posts a
 * grade.getUserRoomInfo request for the stored user id. The reply goes to tokenListener, which is
 * built with this activity, and setTokenList swaps in an adapter over the loaded items.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.adapter.TokenAdapter;
import com.cmcc.wificity.activity.userinfo.bean.UserTokenBean;
import com.cmcc.wificity.activity.userinfo.loader.TokenListManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/** 股权*/
public class UserTokenActivity extends Activity{

	private ListView tokenListView; //我的股权  列表
	private TokenAdapter tokenAdapter;
	// 进度框
	ProgressDialog progressDialog;
	private LinearLayout headerView;
	private TextView countView;
	
	/**
	 * Constructed with this activity, and receives the parsed list from TokenListManager.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<List<UserTokenBean>> tokenListener = new TokenListListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_token);
		String count = getIntent().getStringExtra("count");
		tokenListView = (ListView) findViewById(R.id.token_listview);
		headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.user_token_list_top, 
				null);
		countView = (TextView) headerView.findViewById(R.id.count);
		// The count extra is null if absent. It is formatted by NumberUtils.htmlText and parsed as
		// HTML so the resource can style the number.
		countView.setText(Html.fromHtml(getString(R.string.token_count,NumberUtils.htmlText(count))));
		// Lets focusable views inside the rows receive focus instead of the whole row taking it.
		tokenListView.setItemsCanFocus(true);
		// The header is added before any adapter is set, because older Android releases throw when
		// addHeaderView follows setAdapter.
		tokenListView.addHeaderView(headerView);
		// Starting with an empty list means the header appears before the server replies.
		setTokenList(new ArrayList<UserTokenBean>());
		TokenListManager mgr = new TokenListManager(this,AppConfig.SERVER_URL);
		mgr.setManagerListener(tokenListener);
		mgr.startManager(buildRoomInfoEntity());
	}
	
	/**
	 * The user id is read from the user_userId preference, empty when none is stored. Returns null
	 * if building the JSON or the entity fails.
	 */
	private static HttpEntity buildRoomInfoEntity(){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("method", "grade.getUserRoomInfo");
            JSONObject jsonparams = new JSONObject();
            jsonparams.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId", ""));
            jsonRequest.put("params", jsonparams);
            return new StringEntity(jsonRequest.toString(), "UTF-8");
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    	return null;
	}
	
	void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	/**
	 * Builds a new adapter on each call instead of updating the old one. The header belongs to the
	 * ListView, so it survives the swap.
	 */
	final void setTokenList(List<UserTokenBean> tokenlst){
		tokenAdapter = new TokenAdapter(this,tokenlst);
		tokenListView.setAdapter(tokenAdapter);
	}
	
	/**
	 * Does nothing when no dialog has been shown or it is already closed.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
