package com.cmcc.wificity.bus.busplusnew.views;

import com.cmcc.cqcity.busmaster.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * loading dialog,设置内容以及显示中的帧动画.
 */
public final class LoadingDialog extends Dialog {
	/**
	 * Holds only the dialog from the latest show() while it is not dismissed; setMessage and
	 * onWindowFocusChanged act on it.
	 */
	private static LoadingDialog instance = null;
	private Context context = null;

	/**
	 * Instantiates a new loading dialog.
	 * 
	 * @param context
	 *            the context
	 * @param paramInt
	 *            the param int
	 */
	private LoadingDialog(Context context, int paramInt) {
		// The int argument is not used; the theme is always loading_dialog.
		super(context, R.style.loading_dialog);
	}

	/**
	 * 创建对话框并设置内容布局.
	 * 
	 * @param context
	 *            the context
	 * @return the loading dialog
	 */
	public static LoadingDialog show(Context context) {
		// Each call replaces the shared instance, and the dialog is returned without being
		// displayed, so the caller still calls show() on it.
		instance = new LoadingDialog(context, R.style.loading_dialog);
		instance.setContentView(R.layout.tip_dialog);
		WindowManager.LayoutParams localLayoutParams = instance.getWindow()
				.getAttributes();
		localLayoutParams.gravity = Gravity.CENTER;
		return instance;
	}

	/**
	 * loading对话框内容(显示的文字)
	 * 
	 * @param message
	 *            the message
	 * @return the loading dialog
	 */
	public LoadingDialog setMessage(String message) {
		// Acts on this dialog, so a cached one whose instance was cleared at stop still works; a
		// missing message view is skipped.
		TextView contentText = (TextView) this
				.findViewById(R.id.tv_loadingmsg);
		if (contentText != null) {
			contentText.setText(message);
		}
		return this;
	}

	/**
	 * 内容焦点改变时，进度对话框运动(设置动画start).
	 * 
	 * @param paramBoolean
	 *            the param boolean
	 */
	@Override
	public final void onWindowFocusChanged(boolean paramBoolean) {
		// Runs on every focus change, starting the latest dialog's animation; the image background
		// must be an AnimationDrawable.
		if (instance != null) {
			ImageView animImageView = (ImageView) instance
					.findViewById(R.id.iv_progressbar);
			((AnimationDrawable) animImageView.getBackground()).start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (instance == null) {
			instance = this;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (instance == this) {
			instance = null;
		}
	}

}
