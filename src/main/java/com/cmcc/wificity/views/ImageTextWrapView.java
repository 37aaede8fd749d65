/*
 * A vertical LinearLayout built in code, with one ImageView stacked above one TextView; setTitle
 * and setBitmap write straight into these two children.
 */
package com.cmcc.wificity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An image above its text. */
public class ImageTextWrapView extends LinearLayout {
	private final ImageView imageView;
	private final TextView textView;

	public ImageTextWrapView(Context context) {
		this(context, null);
	}

	public ImageTextWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Vertical orientation puts the first child, the image, above the text.
		setOrientation(VERTICAL);
		imageView = new ImageView(context);
		textView = new TextView(context);
		// The image keeps its own size, while the text spans the full width.
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTitle(String title) {
		textView.setText(title);
	}

	public void setBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
