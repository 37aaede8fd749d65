package com.cmcc.wificity.plus.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/** Sends one request on a background thread, parses the reply with paserJSON and reports to its listener on the main looper. */
public abstract class AbstractWebLoadManager<T> {

	public interface OnWebLoadListener<T> {
		default void OnStart() {
		}

		default void OnError(String error) {
			onLoadFailed();
		}

		default void OnCancel() {
		}

		default void OnPaserComplete(T result) {
			onLoadSuccess(result);
		}

		default void onLoadSuccess(T result) {
		}

		default void onLoadFailed() {
		}
	}

	private final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnWebLoadListener<T> listener;

	public AbstractWebLoadManager(Context context, String url) {
		this.url = url;
	}

	protected abstract T paserJSON(String data);

	public void setManagerListener(OnWebLoadListener<T> listener) {
		this.listener = listener;
	}

	public void startManager() {
		startManager(null);
	}

	public void startManager(final HttpEntity entity) {
		if (listener != null) {
			listener.OnStart();
		}
		new Thread() {
			@Override
			public void run() {
				T result;
				try {
					result = paserJSON(request(entity));
				} catch (Exception e) {
					deliver(null, e.toString());
					return;
				}
				deliver(result, null);
			}
		}.start();
	}

	private void deliver(final T result, final String error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (error != null) {
					listener.OnError(error);
				} else {
					listener.OnPaserComplete(result);
				}
			}
		});
	}

	private String request(HttpEntity entity) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url.matches("https?://[^/]+") ? url + "/" : url).openConnection();
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(30000);
		try {
			if (entity != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				Header type = entity.getContentType();
				if (type != null) {
					connection.setRequestProperty("Content-Type", type.getValue());
				}
				OutputStream out = connection.getOutputStream();
				entity.writeTo(out);
				out.close();
			}
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
