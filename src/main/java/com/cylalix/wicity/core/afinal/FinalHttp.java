/*
 * Runs each POST on a shared pool of daemon threads and hands the body or the error back through
 * AjaxCallBack on the main looper. post fixes the timeout and the number of attempts when it is
 * called. It retries failed sends up to the configured count, but never after the server has
 * answered with a non-2xx status. send writes the entity, rejects non-2xx replies, and decodes the
 * body with charsetOf.
 */
package com.cylalix.wicity.core.afinal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import android.os.Handler;
import android.os.Looper;

import com.cylalix.wicity.core.afinal.http.AjaxCallBack;

/** Sends HTTP requests through HttpURLConnection on a background thread and answers on the main thread. */
public class FinalHttp {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalHttp");
			// Daemon threads do not keep the process from exiting.
			t.setDaemon(true);
			return t;
		}
	});

	private int timeout = 10 * 1000;
	private int retryCount = 0;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configRequestExecutionRetryCount(int count) {
		this.retryCount = Math.max(0, count);
	}

	public <T> void post(final String url, final HttpEntity entity, final String contentType, final AjaxCallBack<T> callBack) {
		final int timeout = this.timeout;
		// Non-repeatable entities get a single attempt because their content cannot be written
		// twice. For example, a retry count of 2 gives 3 attempts for a repeatable entity and 1
		// otherwise.
		final int attempts = 1 + (entity == null || entity.isRepeatable() ? retryCount : 0);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				String body = null;
				Throwable error = null;
				for (int i = 0; i < attempts; i++) {
					try {
						body = send(url, entity, contentType, timeout);
						error = null;
						break;
					} catch (HttpStatusException e) {
						// A status error means the server did answer, so it ends the loop without
						// further attempts.
						error = e;
						break;
					} catch (Throwable e) {
						error = e;
					}
				}
				deliver(callBack, body, error);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> void deliver(final AjaxCallBack<T> callBack, final String body, final Throwable error) {
		// With no callback the request is still sent, but its outcome is dropped.
		if (callBack == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// The body is always a String, so the callback's T must accept a String. A status
				// error's message reads like "404 Not Found".
				if (error == null)
					callBack.onSuccess((T) body);
				else
					callBack.onFailure(error, error.getMessage());
			}
		});
	}

	private static String send(String url, HttpEntity entity, String contentType, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			String type = contentType;
			// An explicit contentType takes precedence over the entity's own type.
			if (type == null && entity != null && entity.getContentType() != null)
				type = entity.getContentType().getValue();
			if (type != null)
				conn.setRequestProperty("Content-Type", type);
			if (entity != null) {
				Header encoding = entity.getContentEncoding();
				if (encoding != null)
					conn.setRequestProperty("Content-Encoding", encoding.getValue());
				conn.setDoOutput(true);
				long length = entity.getContentLength();
				// A known length that fits in an int is streamed as fixed-length; a negative
				// (unknown) length is streamed chunked.
				if (length >= 0 && length <= Integer.MAX_VALUE)
					conn.setFixedLengthStreamingMode((int) length);
				else
					conn.setChunkedStreamingMode(0);
				OutputStream out = conn.getOutputStream();
				try {
					entity.writeTo(out);
					out.flush();
				} finally {
					out.close();
				}
			}
			int code = conn.getResponseCode();
			// Checked before getInputStream, which throws on error statuses, so the status code
			// and text end up in the error message.
			if (code < 200 || code >= 300)
				throw new HttpStatusException(code, conn.getResponseMessage());
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1)
					buf.write(b, 0, n);
				return new String(buf.toByteArray(), charsetOf(conn.getContentType()));
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				String p = part.trim();
				if (p.toLowerCase().startsWith("charset=")) {
					// Skips the 8 characters of "charset=" and drops quotes, so "text/html;
					// charset=\"GBK\"" gives GBK. An unsupported or illegal name falls through to
					// UTF-8.
					String cs = p.substring(8).trim().replace("\"", "");
					try {
						if (java.nio.charset.Charset.isSupported(cs))
							return cs;
					} catch (IllegalArgumentException e) {
					}
				}
			}
		}
		return "UTF-8";
	}

	/**
	 * Kept apart from other IOExceptions so that post can tell a server answer from a failed
	 * connection.
	 */
	private static final class HttpStatusException extends IOException {
		private static final long serialVersionUID = 1L;

		HttpStatusException(int code, String reason) {
			super(reason != null ? code + " " + reason : String.valueOf(code));
		}
	}
}
