/*
 * Feedback screen: the user enters a message and a contact, and submitting posts them as a UTF-8
 * form to the server's userFeedBack endpoint through a PostRequestTask. The saved mail setting and
 * the user ID are sent with them, and the task's result goes to a FeedbackCallback built from this
 * activity. The activity adds itself to SmartBusMainActivity.activityList in onCreate and removes
 * itself again in both finish() and onDestroy().
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.busplusnew.data.PostRequestTask;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 反馈错误信息activity
 */
public class FeedbackErrorActivity extends  BaseFragmentActivity implements View.OnClickListener{


	/**
	 * Lives in SmartBusMainActivity.activityList from onCreate until finish() or onDestroy(),
	 * whichever comes first.
	 */
	EditText feedbackContent;
	EditText contactInput;
	Button submitButton;
	Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_error_activity);
		SmartBusMainActivity.activityList.add(this);
		feedbackContent = (EditText) findViewById(R.id.feedback_et);
		contactInput = (EditText) findViewById(R.id.contact_et);
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
	}

	/**
	 * 接口回调
	 */
	ResultCallback<String> responseListener = new FeedbackCallback(this);
	
	/**
	 * 创建表单
	 */
	private HttpEntity buildFormEntity(String content, String contact) 
	{
		// Returns null only if UTF-8 encoding fails. The fields are sent in the order content,
		// phoneNumber, email, userID.
		HttpEntity entity = null;
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("content", content));
		list.add(new BasicNameValuePair("phoneNumber", contact));

		// AppSettings is initialised on demand so the email lookup below has an instance to read.
		// When no mail is stored, an empty string is sent.
		if (AppSettings.getInstance() == null) 
		{
			AppSettings.init(getActivity());
		}
		list.add(new BasicNameValuePair("email",
				AppSettings.getInstance().getString("mail", "")));
		// 用户ID
		list.add(new BasicNameValuePair("userID", BusPlusHelper.getUserId()));

		// 以UTF-8编码表单
		try 
		{
			entity = new UrlEncodedFormEntity(list, "UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 显示加载框
	 */
	void showProgressDialog()
	{
		// Skips the loading dialog while the activity is finishing, since the window it would
		// attach to is going away.
		if (!getActivity().isFinishing())
		{
			BusPlusHelper.showLoading(getActivity(), "");
		}
	}

	/**
	 * 关闭加载框
	 */
	void dismissProgressDialog()
	{
		BusPlusHelper.dismissLoading();
	}
	
	final void showToast(String message)
	{
		CustomToast.makeCustomToast(getActivity(), message).show();
	}

	@Override
	public void finish() 
	{
		super.finish();
		// Removing here as well as in onDestroy does no harm: List.remove on an element that is
		// already gone just returns false.
		SmartBusMainActivity.activityList.remove(this);
	}

	@Override
	protected void onDestroy()
	{
		SmartBusMainActivity.activityList.remove(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.back_btn:
			finish();
			break;

		case R.id.submit_btn:

			// Validation checks content first, then contact, and the first empty field stops the
			// submit with a toast.
			if (TextUtils.isEmpty(feedbackContent.getText().toString())) 
			{
				showToast("反馈信息不能为空");
			} 
			else 
			{
				String content = feedbackContent.getText().toString();
				String contact = contactInput.getText().toString();
				
				if(TextUtils.isEmpty(content))
				{
					showToast("内容不能为空");
					return;
				}
				
				// Contact is required as well; when it is empty, no request is built.
				if(TextUtils.isEmpty(contact))
				{
					showToast("联系方式不能为空");
					return;
				}

				try 
				{
					// The parameters from BusPlusHelper.buildParams go after the method selector,
					// giving serverUrl + "/?m=userFeedBack" + params.
					String url = new StringBuilder(String.valueOf(BusPlusHelper.serverUrl)).append("/?m=userFeedBack").append(BusPlusHelper.buildParams(null, getApplicationContext())).toString();
					PostRequestTask task = new PostRequestTask(getActivity(), url);
					task.callback = responseListener;
					task.execute(buildFormEntity(content, contact));
				} 
				catch (Exception e) 
				{
					// Any exception while building the URL or starting the task only shows a
					// generic input-error toast, and nothing is sent.
					showToast("输入错误");
				}
			}

			break;

		default:
			break;
		}

	}

}
