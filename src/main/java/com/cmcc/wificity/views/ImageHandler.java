/*
 * Runs on the Looper of the thread that created its view and sets the Bitmap from Message.obj as
 * the view's image; a null bitmap is ignored.
 */
package com.cmcc.wificity.views;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler {
    ImageHandler(WebImageViewTwo webImageViewTwo) {
        owner = webImageViewTwo;
    }

    @Override
    public final void handleMessage(Message message) {
        Bitmap bitmap;
        bitmap = (Bitmap) message.obj;
        if (bitmap != null)
            owner.setImageBitmap(bitmap);
    }

    final WebImageViewTwo owner;
}
