/*
 * Builds three children in code, in order: back button, title and right button. They are set from
 * the WicityTitle attributes title_name, right_image and isVisible. The right button gets no click
 * handler here; screens find it by its id. setOnBackLisener replaces the back button's default
 * finish.
 */
package com.cmcc.wificity.plus.core.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

/** Title bar: a back button (finishes the activity), the title, and a right button (id share_btn) from the WicityTitle attributes. */
public class TitleView extends LinearLayout {

	private final ImageButton backButton;
	private final TextView titleText;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		// Read once here and recycled after the last read below.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WicityTitle);
		backButton = new ImageButton(context);
		backButton.setBackgroundResource(R.drawable.back_bg_selector);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes only when the context is an Activity; otherwise the click does nothing.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
		addView(backButton);
		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(18);
		titleText.setText(a.getString(R.styleable.WicityTitle_title_name));
		// Width 0 with weight 1 lets the title fill the space between the buttons.
		addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		ImageButton rightButton = new ImageButton(context);
		// Screens reach this button with findViewById(R.id.share_btn) to give it an action.
		rightButton.setId(R.id.share_btn);
		Drawable rightImage = a.getDrawable(R.styleable.WicityTitle_right_image);
		if (rightImage != null) {
			rightButton.setBackgroundDrawable(rightImage);
		}
		// INVISIBLE rather than GONE keeps its space, so the title's width is the same shown or
		// hidden.
		rightButton.setVisibility(a.getBoolean(R.styleable.WicityTitle_isVisible, false) ? VISIBLE : INVISIBLE);
		addView(rightButton);
		// Must follow every attribute read; the array can't be used after recycling.
		a.recycle();
	}

	public void setTilte(String title) {
		titleText.setText(title);
	}

	public void setOnBackLisener(OnClickListener listener) {
		// Replaces the default click that finishes the activity.
		backButton.setOnClickListener(listener);
	}
}
