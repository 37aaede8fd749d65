/*
 * Click listener that builds a new ImageView showing the default portrait and a new untitled
 * Dialog on every click, so nothing is reused between clicks. It reads the display size, sets the
 * dialog window from it, shows the dialog, and only then attaches a DialogDismissListener to the
 * image.
 */
package com.cmcc.wificity.activity;

import com.cmcc.cqcity.busmaster.R;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 图片弹窗点击监听器
 * 点击后弹出宽高各为屏幕一半的图片对话框，点击图片或对话框外部即关闭
 */
final class ImageDialogClickListener implements View.OnClickListener
{
	final HomeSetActivity activity;
	
	ImageDialogClickListener(HomeSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick( View view )
	{
		ImageView imageView = new ImageView( activity );
		imageView.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT ) );
		imageView.setImageResource( R.drawable.default_protrait );
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// getMetrics fills the passed DisplayMetrics in place with the default display's size in
		// pixels.
		activity.getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		
		final Dialog dialog = new Dialog( activity, R.style.DialogWithoutTitle );
		dialog.setCanceledOnTouchOutside( true );
		dialog.setContentView( imageView );
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		// Integer math: a 1080x1920 screen gives 1080*5/10 = 540 wide and 1920*5/10 = 960 high;
		// odd sizes round down, e.g. 1081 gives 540.
		attributes.width = screenWidth * 5 / 10;
		attributes.height = screenHeight * 5 / 10;
		// The edited LayoutParams are written back with setAttributes before show().
		dialog.getWindow().setAttributes( attributes );
		
		dialog.show();
		
		imageView.setOnClickListener( new DialogDismissListener(this,dialog) );
	}
}
