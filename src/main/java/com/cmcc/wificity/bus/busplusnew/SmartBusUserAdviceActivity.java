/*
 * Lets the user enter feedback and a phone number to be sent as a form. onCreate wires the back
 * button and reuses the title bar's send view as a "提交" submit button, and the click handling
 * lives in companion listener classes. buildFormEntity turns the two inputs, the stored mail
 * address and the user id into a UTF-8 URL-encoded request body. The loading and toast helpers are
 * package-visible so those companion classes can call them.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class SmartBusUserAdviceActivity extends BaseFragmentActivity {

	EditText contentEdit;
	EditText phoneEdit;
	private TextView submitButton;
	private ImageView backButton;
	ResultCallback<String> adviceCallback = new AdviceCallback(this);

	/**
	 * Fields are added in the order content, phoneNumber, email, userID. The email value is the
	 * "mail" setting, or an empty string when none is stored.
	 */
	final HttpEntity buildFormEntity(String content, String phone) {
		List<NameValuePair> buffer = new ArrayList<NameValuePair>();
		buffer.add(new BasicNameValuePair("content", content));
		buffer.add(new BasicNameValuePair("phoneNumber", phone));
		// AppSettings is initialised on demand, so getInstance() below does not return null when
		// this screen is the first to use it.
		if (AppSettings.getInstance() == null) {
			AppSettings.init(getActivity());
		}
		buffer.add(new BasicNameValuePair("email", AppSettings.getInstance().getString("mail", "")));
		buffer.add(new BasicNameValuePair("userID", BusPlusHelper.getUserId()));
		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(buffer, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// This is null only if the UTF-8 encoding is rejected, which Java always supports, so
		// callers normally get a form entity.
		return entity;
	}

	final void showLoading() {
		// No loading dialog is attached to an activity that is already finishing.
		if (!getActivity().isFinishing()) {
			BusPlusHelper.showLoading(getActivity(), "");
		}
	}

	final void showToast(String msg) {
		CustomToast.makeCustomToast(getActivity(), msg).show();
	}

	final void dismissLoading() {
		BusPlusHelper.dismissLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartbus_foot_advice);
		contentEdit = (EditText) findViewById(R.id.smartbus_foot_advice_edt);
		phoneEdit = (EditText) findViewById(R.id.smartbus_foot_advice_phone_edt);
		backButton = (ImageView) findViewById(R.id.mapview_back);
		backButton.setOnClickListener(new ReturnButtonListener(this));

		findViewById(R.id.mapview_more).setVisibility(View.GONE);
		submitButton = (TextView) findViewById(R.id.mapview_send);
		submitButton.setText("提交");
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
