package com.cmcc.wificity.bus.core.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcc.wificity.bus.core.callback.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

/**
 * Sends a request to the bus server on a background thread, turns a {"error":"0",...} reply into
 * beans through parse(String) and any other reply or a network failure into the callback's
 * onFailure, delivering on the main looper.
 */
public abstract class BaseParser {
	@SuppressWarnings("rawtypes")
	public RequestCallback callback;
	protected final Context context;
	protected final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BaseParser(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	protected abstract Object parse(String result);

	public void execute() {
		send(null, false);
	}

	public void parse(HttpEntity body) {
		send(body, true);
	}

	private void send(final HttpEntity body, final boolean post) {
		if (callback != null)
			callback.onStart();
		new Thread() {
			@Override
			public void run() {
				Object result = null;
				String error = null;
				try {
					String reply = request(body, post);
					JSONObject json = new JSONObject(reply);
					if (!"0".equals(json.optString("error")))
						error = json.optString("message", json.optString("error"));
					else
						result = parse(reply);
				} catch (Exception e) {
					error = String.valueOf(e.getMessage());
				}
				deliver(result, error);
			}
		}.start();
	}

	private String request(HttpEntity body, boolean post) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				Header type = body == null ? null : body.getContentType();
				if (type != null)
					conn.setRequestProperty("Content-Type", type.getValue());
				OutputStream out = conn.getOutputStream();
				if (body != null)
					body.writeTo(out);
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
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
