/*
 * Shows long text as a vertical scroll. onMeasure wraps the text into lines that fit the exact
 * width. onDraw paints those lines a little higher on each frame and requests the next frame. Text
 * of fewer than four lines uses normal TextView drawing.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class VerticalScrollTextView.
 */
public class VerticalScrollTextView extends TextView {

	/** The lines. */
	private List<String> lines;

	/** The scroll offset. */
	private float scrollOffset;

	/** The text. */
	private String text;

	/** The paint. */
	private Paint paint;

	/** The available width. */
	private float availableWidth;

	/** The initialized. */
	private boolean initialized = false;

	/** The Constant SPEED. */
	private static final float SPEED = 0.3f;

	/** The Constant LINE_NUM. */
	private static final int LINE_NUM = 4;

	/**
	 * Instantiates a new vertical scroll text view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollOffset = 0;
		lines = new ArrayList<String>();
	}

	/**
	 * Instantiates a new vertical scroll text view.
	 * 
	 * @param context
	 *            the context
	 */
	public VerticalScrollTextView(Context context) {
		super(context);
		scrollOffset = 0;
		lines = new ArrayList<String>();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.TextView#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// With no wrapped lines nothing is drawn at all, not even the base TextView.
		if (lines.size() != 0) {
			if (lines.size() >= LINE_NUM) {

				paint = getPaint();
				paint.setTextSize(getTextSize());
				paint.setColor(getContext().getResources().getColor(
						R.color.text_blue_click));

				if (!initialized) {
					// A starting offset of two text heights puts the first baseline one text
					// height above the bottom edge: height + size - 2*size.
					scrollOffset = paint.getTextSize() * 2;
					initialized = true;
				}

				for (int i = 0; i < lines.size(); i++) {
					// Line i's baseline sits (i+1) text heights below the bottom edge, minus the
					// offset, so all lines rise together.
					canvas.drawText(lines.get(i), getPaddingLeft(), getHeight()
							+ (i + 1) * paint.getTextSize() - scrollOffset,
							paint);
				}
				// Asks for another draw at once, which drives the animation; each frame advances
				// the text by 0.3 px.
				invalidate();

				scrollOffset += SPEED;
				if (scrollOffset >= getHeight() + lines.size()
						* paint.getTextSize())
					scrollOffset = paint.getTextSize() * 2;
			} else {
				super.onDraw(canvas);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.TextView#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		availableWidth = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();

		// we expect the TextView has the exactly layout value.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			// Wrapping needs a fixed width, so any width mode other than EXACTLY throws.
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		text = getText().toString();
		paint = getPaint();

		boolean spaceIsAvailable = true;
		if (text == null | text.length() == 0) {
			spaceIsAvailable = false;
		} else {
			spaceIsAvailable = true;
		}

		if (spaceIsAvailable) {
			lines.clear();
			StringBuilder tempStringBuilder = new StringBuilder();
			float tempLineWidth = 0;
			for (int charIndex = 0; charIndex < text.length(); charIndex++) {
				if (tempLineWidth < availableWidth) {
					tempStringBuilder.append(text.charAt(charIndex));
					tempLineWidth = paint.measureText(text.substring(charIndex,
							charIndex + 1)) + tempLineWidth;
					if (charIndex == text.length() - 1) {
						lines.add(tempStringBuilder.toString());
					}
				} else {
					// On overflow the line keeps all but its last appended character, which starts
					// the next line, and charIndex steps back to retry the current character. With
					// width 100 and 30 px characters, four characters are appended (width 120),
					// the line keeps three (90) and the fourth carries over.
					lines.add(tempStringBuilder.toString().substring(0,
							tempStringBuilder.toString().length() - 1));
					tempStringBuilder.delete(0, tempStringBuilder.length() - 1);
					tempLineWidth = paint.measureText(tempStringBuilder
							.toString());
					--charIndex;
				}
			}
		}
	}

}
