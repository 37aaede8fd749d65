/*
 * Parses the upload reply into a PicBean holding the return code and the stored picture's path.
 */
package com.cmcc.wificity.zactivityarea.task;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.zactivityarea.bean.PicBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads a picture (multipart) and reads the stored picture's path. */
public class PictureUploadTask extends AbstractWebLoadManager<PicBean> {
	public PictureUploadTask(Context context, String url) {
		super(context, url);
	}

	@Override
	protected PicBean paserJSON(String data) {
		try {
			JSONObject root = new JSONObject(data);
			// Missing fields become empty strings. A reply that is not a JSON object yields null.
			return new PicBean(root.optString("returnCode"), root.optString("picPath"));
		} catch (JSONException e) {
			return null;
		}
	}
}
