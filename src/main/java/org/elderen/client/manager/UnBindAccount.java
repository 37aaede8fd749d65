/*
 * Removes the binding between a device and a mobile number by posting to "/unBindMobile" under a
 * base URL, and parses the reply into a ReturnBean, or null if it is not JSON. unBind sends the
 * bind request's fields minus the app version.
 */
package org.elderen.client.manager;

import com.cylalix.wicity.core.DataUtils;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class UnBindAccount extends AbstractManager<ReturnBean> {
	public UnBindAccount(String baseUrl) {
		super(baseUrl+"/unBindMobile");
	}

	@Override
	public ReturnBean paserJSON(String data) {
		JSONObject jsonObject=DataUtils.stringToJsonObject(data);
		return jsonObject==null ? null :ReturnBean.paserReturnBean(jsonObject);
	}

	public void unBind(String deviceId, String mobile) {
		try {
			JSONObject data = new JSONObject();
			data.put("action", "unBindMobile");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("deviceid", "gjds_" + deviceId);
			jsonObject.put("mobile", mobile);
			jsonObject.put("appType", "gjds");
			data.put("body", jsonObject);
			// 设置编码方式
			StringEntity reqEntity = new StringEntity(data.toString(), "utf-8");
			// An exception while building the body is printed, and the request is then not sent.
			startManager(reqEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
