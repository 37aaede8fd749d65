/*
 * Floats a gift image over the activity's window and moves it, but only for messages whose what is
 * 1; all position and step state lives in fields of the activity. The first such message builds
 * the image view. Once the image is cached, it adds the view to the window manager at a start
 * position and sets giftRunning. Every later message moves the image by stepX and stepY and
 * bounces it off the page edges. The page size is read once and reused, with the status bar height
 * taken out of the height. The image moves only when a message arrives, and this class schedules
 * none itself.
 */
package com.cmcc.wificity.bus.smartbus;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import com.cmcc.wificity.bus.busplusnew.views.GiftImageView;
import com.cylalix.wicity.core.DisplayUtils;

import java.util.Random;

final class GiftAnimationHandler extends Handler {

	final NewSmartBusMainActivity activity;

	GiftAnimationHandler(NewSmartBusMainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 处理抽奖imageview动画
	 */
	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			// Until giftRunning is set, each message tries to place the image; the flag stays
			// false until addView has run.
			if (!activity.giftRunning) {
				if (null == activity.giftImageView) {
					activity.giftImageView = new GiftImageView(activity.getActivity());
					activity.giftImageView.setURLAsync(activity.giftState.getLtyImgUrl());
				}
				// If the image is not cached yet, nothing is added, and a later message with what
				// 1 checks again using the view kept in giftImageView.
				if (activity.giftImageView.isCached(activity.giftState.getLtyImgUrl())) {
					activity.windowManager = (WindowManager) activity.getActivity().getSystemService("window");
					// Zero means unset, so the width and height are read once and kept across
					// messages.
					if (0 == activity.pageWidth) {
						activity.pageWidth = activity.windowManager.getDefaultDisplay().getWidth();
					}
					if (0 == activity.pageHeight) {
						activity.pageHeight = activity.windowManager.getDefaultDisplay().getHeight()
								- NewSmartBusMainActivity.getStatusBarHeight(activity.getActivity());
					}

					// Position is a comma-separated string whose second field picks a cell of a 3
					// by 3 grid; with fewer than two fields the image starts 20dp from the left
					// and 95dp above the bottom.
					if (activity.giftState.getPosition().split(",").length < 2) {
						activity.pageMarginX = DisplayUtils.dipToPixel(20);
						activity.pageMarginY = activity.pageHeight - DisplayUtils.dipToPixel(95);
					} else {
						// Cells run left to right, then top to bottom: for a 1080 by 1800 page,
						// "5" gives x 360 and y 600. A value outside "1" to "9" leaves the
						// previous margins in place.
						String position = activity.giftState.getPosition().split(",")[1];
						if ("1".equals(position)) {
							activity.pageMarginX = 0;
							activity.pageMarginY = 0;
						} else if ("2".equals(position)) {
							activity.pageMarginX = activity.pageWidth / 3;
							activity.pageMarginY = 0;
						} else if ("3".equals(position)) {
							activity.pageMarginX = activity.pageWidth * 2 / 3;
							activity.pageMarginY = 0;
						} else if ("4".equals(position)) {
							activity.pageMarginX = 0;
							activity.pageMarginY = activity.pageHeight / 3;
						} else if ("5".equals(position)) {
							activity.pageMarginX = activity.pageWidth / 3;
							activity.pageMarginY = activity.pageHeight / 3;
						} else if ("6".equals(position)) {
							activity.pageMarginX = activity.pageWidth * 2 / 3;
							activity.pageMarginY = activity.pageHeight / 3;
						} else if ("7".equals(position)) {
							activity.pageMarginX = 0;
							activity.pageMarginY = activity.pageHeight * 2 / 3;
						} else if ("8".equals(position)) {
							activity.pageMarginX = activity.pageWidth / 3;
							activity.pageMarginY = activity.pageHeight * 2 / 3;
						} else if ("9".equals(position)) {
							activity.pageMarginX = activity.pageWidth * 2 / 3;
							activity.pageMarginY = activity.pageHeight * 2 / 3;
						}
					}

					activity.layoutParams = new WindowManager.LayoutParams();
					activity.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					activity.layoutParams.x = activity.pageMarginX;
					activity.layoutParams.y = activity.pageMarginY;
					// The window is marginPx wide and marginPxAlt high, and the edge checks below
					// use the same two values, so they must agree.
					activity.layoutParams.width = activity.marginPx;
					activity.layoutParams.height = activity.marginPxAlt;
					// These flags let touches outside the image reach the page beneath and keep
					// the floating window from taking focus.
					activity.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					activity.layoutParams.format = PixelFormat.TRANSLUCENT;
					activity.layoutParams.windowAnimations = 0;
					activity.layoutParams.alpha = 0.8f;
					activity.windowManager.addView(activity.giftImageView, activity.layoutParams);
					activity.giftRunning = true;
					activity.giftImageView.setOnClickListener(new RefreshClickListener(this));
				}
			} else {
				// With speed "2" the direction is randomised again every 20 frames; any other
				// speed keeps the current steps unchanged.
				if ("2".equals(activity.giftState.getSpeed())) {
					if (activity.frameCount == 0) {
						if (activity.stepX > 0) {
							// The new horizontal step is 1 to 5 pixels and keeps the sign of the
							// old step; a zero step becomes negative.
							activity.stepX = (new Random()).nextInt(5) + 1;
						} else {
							activity.stepX = 0 - ((new Random()).nextInt(5) + 1);
						}

						// stepY takes the size of stepX but keeps its own previous direction, with
						// zero treated as negative; for example, stepX 3 and stepY -2 give stepY
						// -3.
						if (activity.stepX > 0) {
							if (activity.stepY <= 0) {
								activity.stepY = 0 - activity.stepX;
							} else {
								activity.stepY = activity.stepX;
							}
						} else if (activity.stepY > 0) {
							activity.stepY = 0 - activity.stepX;
						} else {
							activity.stepY = activity.stepX;
						}
					}

					// frameCount cycles from 0 to 19, so the randomising above runs on one message
					// in twenty.
					activity.frameCount = activity.frameCount + 1;
					if (activity.frameCount == 20) {
						activity.frameCount = 0;
					}
				}

				// 动画实现
				if (activity.pageMarginX + activity.stepX + activity.marginPx > activity.pageWidth) {
					// Reverses the step before moving if it would push the right edge past the
					// page: with pageWidth 1080, width 100, x 978 and stepX 3 the sum is 1081, so
					// stepX becomes -3 and x goes to 975.
					activity.stepX = 0 - activity.stepX;
				}
				// Likewise, a step that would go left of zero is reversed, which keeps x between 0
				// and pageWidth minus the width.
				if (activity.pageMarginX + activity.stepX < 0) {
					activity.stepX = 0 - activity.stepX;
				}
				activity.pageMarginX = activity.pageMarginX + activity.stepX;

				// Vertical movement follows the same bounce rule against pageHeight and
				// marginPxAlt.
				if (activity.pageMarginY + activity.stepY + activity.marginPxAlt > activity.pageHeight) {
					activity.stepY = 0 - activity.stepY;
				}
				if (activity.pageMarginY + activity.stepY < 0) {
					activity.stepY = 0 - activity.stepY;
				}
				activity.pageMarginY = activity.pageMarginY + activity.stepY;
				activity.layoutParams.x = activity.pageMarginX;
				activity.layoutParams.y = activity.pageMarginY;
				// updateViewLayout needs a view that has already been added to the window manager,
				// and giftRunning records that.
				if (activity.giftRunning) {
					activity.windowManager.updateViewLayout(activity.giftImageView, activity.layoutParams);
				}
			}
		}
	}
}
