/*
 * Compresses a bitmap to PNG bytes; a null bitmap gives an empty array.
 */
package com.cylalix.wicity.core;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;

/** Encodes bitmaps for saving and upload. */
public final class ImageUtil {

	private ImageUtil() {
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		if (bitmap == null)
			return new byte[0];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
