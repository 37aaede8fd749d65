package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcc.wificity.bus.core.callback.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

/** Posts a market proxy body on a background thread; a returnCode 000000 reply goes through parse, any other to onFailure, on the main looper. */
public abstract class MarketRequest {
	@SuppressWarnings("rawtypes")
	public RequestCallback callback;
	private final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MarketRequest(Context context, String url) {
		this.url = url;
	}

	protected abstract Object parse(JSONObject result);

	public void execute(final HttpEntity body) {
		if (callback != null)
			callback.onStart();
		new Thread() {
			@Override
			public void run() {
				Object result = null;
				String error = null;
				try {
					JSONObject json = new JSONObject(post(body));
					if ("000000".equals(json.optString("returnCode")))
						result = parse(json.optJSONObject("result"));
					else
						error = json.optString("errorMsg");
				} catch (Exception e) {
					error = String.valueOf(e.getMessage());
				}
				deliver(result, error);
			}
		}.start();
	}

	private String post(HttpEntity body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			body.writeTo(out);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				bytes.write(buffer, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private void deliver(final Object result, final String error) {
		handler.post(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (callback == null)
					return;
				if (error == null)
					callback.onSuccess(result);
				else
					callback.onFailure(error);
				callback.onFinish();
			}
		});
	}
}
