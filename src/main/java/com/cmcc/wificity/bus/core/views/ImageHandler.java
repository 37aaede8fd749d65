/*
 * Takes bitmaps posted by ImageDownloadThread and sets them on the owning WebImageView, on the
 * thread whose looper this handler uses.
 */
package com.cmcc.wificity.bus.core.views;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler
{

    ImageHandler(WebImageView imageView)
    {
        this.imageView = imageView;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        // The message's what code is not checked; a null bitmap leaves the current image
        // unchanged.
        Bitmap bitmap = (Bitmap) paramMessage.obj;
        if (bitmap != null)
            this.imageView.setImageBitmap(bitmap);
    }

    final WebImageView imageView;
}
