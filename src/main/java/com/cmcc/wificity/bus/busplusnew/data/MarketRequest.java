package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.core.callback.RequestCallback;
import com.cmcc.wificity.bus.core.parser.BaseParser;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

/** Posts a market proxy body on a background thread; a returnCode 000000 reply goes through parse, any other to onFailure, on the main looper. */
public abstract class MarketRequest {
	@SuppressWarnings("rawtypes")
	public RequestCallback callback;
	private final String url;

	public MarketRequest(Context context, String url) {
		this.url = url;
	}

	protected abstract Object parse(JSONObject result);

	public void execute(final HttpEntity body) {
		BaseParser.send(new BaseParser.Call() {
			@Override
			public Object run() throws Exception {
				JSONObject json = new JSONObject(BaseParser.request(url, 15000, 15000, true, body, null, true));
				if (!"000000".equals(json.optString("returnCode")))
					throw new Exception(json.optString("errorMsg"));
				return parse(json.optJSONObject("result"));
			}

			@SuppressWarnings("rawtypes")
			@Override
			public RequestCallback callback() {
				return callback;
			}
		});
	}
}
