/*
 * A ScrollView that never intercepts touches, so its children get them first, while any touch that
 * reaches it directly is always consumed.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalScrollView(Context context) {
		super(context);
	}

	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle) ;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Down and cancel still reach ScrollView's own touch handling, though the false return
		// leaves the gesture with the child.
		case MotionEvent.ACTION_DOWN:
			super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_CANCEL:
			super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		return true;
	}
}
