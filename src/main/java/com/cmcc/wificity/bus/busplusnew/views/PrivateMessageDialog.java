/*
 * Builds its layout in code (a text box above a send button), checks the text on click, posts it
 * as a UTF-8 form through PostActionRequest and, as that request's callback, turns the returned
 * code into a toast. The dialog closes only on a confirmed send; on a refusal or error it stays
 * open with the text kept, so the user can try again. A successful send also sets
 * BusPlusHelper.userActivityChanged.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cmcc.wificity.bus.busplusnew.data.PostActionRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.views.CustomToast;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/** Dialog for writing one private message to a user; sends it to /front/user/sendPrivmsg.action ("0" sent, "2" closed). */
public class PrivateMessageDialog extends Dialog implements View.OnClickListener, ResultCallback<String> {
	private final String toUserId;
	final EditText input;

	public PrivateMessageDialog(Context context, String userId, String userName) {
		super(context);
		toUserId = userId;
		setTitle("私信 " + (userName == null ? "" : userName));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(context);
		input.setHint("请输入3-200个字");
		layout.addView(input);
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(this);
		layout.addView(send);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		// Length is checked after trimming, e.g. "  hi " counts as 2 characters and is refused,
		// while 200 characters are still accepted.
		if (TextUtils.isEmpty(text) || text.length() < 3 || text.length() > 200) {
			CustomToast.makeCustomToast(getContext(), "请输入3-200个字").show();
			return;
		}
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		// The timestamp comes from the device clock in its default time zone.
		form.add(new BasicNameValuePair("privmsgsDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		// The sender is whoever BusPlusHelper reports as signed in; type "1" is sent for every
		// message.
		form.add(new BasicNameValuePair("privmsgsFromUserid", BusPlusHelper.getUserId()));
		form.add(new BasicNameValuePair("privmsgsToUserid", toUserId));
		form.add(new BasicNameValuePair("privmsgsType", "1"));
		form.add(new BasicNameValuePair("privmsgsText", text));
		PostActionRequest request = new PostActionRequest(getContext(), BusPlusHelper.bbsUrl + "/front/user/sendPrivmsg.action");
		// The callback must be set before execute, since the request reads it only when the call
		// runs.
		request.callback = this;
		try {
			request.execute(new UrlEncodedFormEntity(form, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
		// PostActionRequest trims the reply, so a reply of "0" followed by a line break still
		// counts as sent.
		if ("0".equals(result)) {
			CustomToast.makeCustomToast(getContext(), "发送成功").show();
			BusPlusHelper.userActivityChanged = true;
			dismiss();
		} else if ("2".equals(result)) {
			CustomToast.makeCustomToast(getContext(), "对方已关闭私信").show();
		} else {
			CustomToast.makeCustomToast(getContext(), "发送失败").show();
		}
	}

	@Override
	public void onFailure(String error) {
		// A network or parse failure shows the same toast as an unknown code and leaves the dialog
		// open.
		CustomToast.makeCustomToast(getContext(), "发送失败").show();
	}

	@Override
	public void onFinish() {
	}
}
