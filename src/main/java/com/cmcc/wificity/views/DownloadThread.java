/*
 * Fetches one image URL in the background for a WebImageViewTwo. The response body is buffered,
 * read to bytes, passed to a.decodeByteArray and written to the file cache. The result is then
 * posted to the view's handler and added to its memory cache. Failures are only printed, and the
 * client's connection manager is shut down in every case.
 */
package com.cmcc.wificity.views;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.a;
import com.cmcc.wificity.plus.core.manager.CacheFileManager;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

final class DownloadThread extends Thread {
	final WebImageViewTwo owner;
	private final String url;

	DownloadThread(WebImageViewTwo webImageViewTwo, String url) {
		owner = webImageViewTwo;
		this.url = url;
	}

	@Override
	public final void run() {
		HttpGet httpGet;
		Message msg;
		HttpClient client = null;
		try {
			httpGet = new HttpGet(url);
			client = new DefaultHttpClient();
			// Android's own DefaultHttpClient takes its proxy from the ProxySelector (http.proxyHost/Port).
			((DefaultHttpClient) client).setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
			HttpResponse response = client.execute(httpGet);
			HttpEntity entity = response.getEntity();
			BufferedHttpEntity bufferdHttpEntity = new BufferedHttpEntity(
					entity);
			InputStream input = bufferdHttpEntity.getContent();
			Bitmap bitmap = null;
			if (input == null) {
				throw new RuntimeException("stream is null");
			}
			try {
				// readStream already closes input, so the close further down is a second call on
				// the same stream.
				byte[] bytes = WebImageViewTwo.readStream(input);
				if (bytes != null) {
					bitmap = a
							.decodeByteArray(bytes, 0, bytes.length);
					CacheFileManager.saveBitmapFile(url, bitmap);
				}
			} catch (OutOfMemoryError e) {
				// After an OutOfMemoryError the bitmap is null, and that null is still posted;
				// ImageHandler ignores it.
				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
				}
				e.printStackTrace();
			}
			input.close();
			// Message what 0 carries the bitmap to the handler's thread, the one that built the
			// view, because the view must not be touched from this thread.
			msg = owner.handler.obtainMessage(0, bitmap);
			owner.handler.sendMessage(msg);
			this.owner.imageUtils.addCache(url, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}
}
