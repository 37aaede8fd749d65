/*
 * Binds a device id to a mobile number by posting JSON to the "/bindAndoridMobile" path under a
 * base URL, and parses the reply into a ReturnBean. bind builds the request body and passes it to
 * startManager, and paserJSON converts the response text.
 */
package org.elderen.client.manager;

import android.content.Context;

import com.cmcc.wificity.utils.ActivityStack;
import com.cylalix.wicity.core.DataUtils;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class BindAndoridMobile extends AbstractManager<ReturnBean> {
	public BindAndoridMobile(String baseUrl) {
		super(baseUrl+"/bindAndoridMobile");
	}

	public void bind(Context context,String deviceId, String mobile) {
		try {
			// The fields sit under "body" next to an "action" name that matches the path; if
			// building the JSON or the entity throws, the exception is printed and nothing is
			// sent.
			JSONObject data = new JSONObject();
			data.put("action", "bindAndoridMobile");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("deviceid", "gjds_" + deviceId);
			jsonObject.put("mobile", mobile);
			jsonObject.put("version", ActivityStack.getVersion(context));
			jsonObject.put("appType", "gjds");
			data.put("body", jsonObject);
			StringEntity reqEntity = new StringEntity(data.toString(), "utf-8");
			startManager(reqEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ReturnBean paserJSON(String data) {
		JSONObject jsonObject=DataUtils.stringToJsonObject(data);
		// A reply that is not JSON yields null instead of a ReturnBean.
		return jsonObject==null ? null :ReturnBean.paserReturnBean(jsonObject);
	}
}
