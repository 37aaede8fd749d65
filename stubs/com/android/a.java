// Stand-in for the obfuscated com.android.a that the code decodes images with: android.graphics.BitmapFactory.
package com.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes images as BitmapFactory does. */
public class a {
	public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
		return BitmapFactory.decodeByteArray(data, offset, length);
	}
}
