/*
 * Downloads one image for a WebImageView on a worker thread. run fetches the URL over HTTP and
 * reads the whole body into bytes. It writes those bytes to the file that the view's cache gives
 * for the URL, then sends the bitmap through the view's handler and stores it in the view's memory
 * cache under the same URL. A failure before the body is available ends the thread with a stack
 * trace and no message, so the view keeps its current image.
 */
package com.cmcc.wificity.bus.core.views;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

final class ImageDownloadThread extends Thread
{

    ImageDownloadThread(WebImageView imageView, String paramString)
    {
        this.imageView = imageView;
        url = paramString;
    }

    public final void run()
    {
        Bitmap localBitmap = null;
        InputStream localInputStream;
        try
        {
            HttpClient localHttpClient = new DefaultHttpClient();
            // Android's own DefaultHttpClient takes its proxy from the ProxySelector (http.proxyHost/Port).
            ((DefaultHttpClient) localHttpClient).setRoutePlanner(new ProxySelectorRoutePlanner(localHttpClient.getConnectionManager().getSchemeRegistry(), null));
            HttpGet localHttpGet = new HttpGet(this.url);
            HttpResponse localHttpResponse = localHttpClient
                    .execute(localHttpGet);
            // Buffering holds the full response body in memory before the stream below is read.
            BufferedHttpEntity localBufferedHttpEntity = new BufferedHttpEntity(
                    localHttpResponse.getEntity());
            localInputStream = localBufferedHttpEntity.getContent();
            if (localInputStream == null)
                throw new RuntimeException("stream is null");
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            return;
        }
        byte[] localByte = null;
        try
        {
            try
            {
                localByte = WebImageView.readStream(localInputStream);
                if (localByte != null)
                    localBitmap = com.android.a.decodeByteArray(localByte, 0,
                            localByte.length);
            }
            catch (OutOfMemoryError localOutOfMemoryError)
            {
                localOutOfMemoryError.printStackTrace();
            }
            localInputStream.close();
            FileOutputStream localFileOutputStream = new FileOutputStream(
                    this.imageView.cache
                            .getImageCacheFile(this.url));
            try
            {
                localFileOutputStream.write(localByte);
            }
            finally
            {
                localFileOutputStream.close();
            }
            // The bitmap travels as the message object with what 0, so the view is updated on the
            // handler's thread rather than on this worker thread.
            Message localMessage = this.imageView.handler
                    .obtainMessage(0,
                            localBitmap);
            this.imageView.handler
                    .sendMessage(localMessage);
            this.imageView.memoryCache.put(url,
                    localBitmap);
            return;
        }
        catch (Exception localException2)
        {
            localException2.printStackTrace();
        }
    }

    final WebImageView imageView;
    private final String url;
}
