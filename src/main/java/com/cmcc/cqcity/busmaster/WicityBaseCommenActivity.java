package com.cmcc.cqcity.busmaster;

import android.app.Activity;
import android.app.ProgressDialog;

/** Base of the account centre's plain screens: a loading dialog while a request runs. */
public class WicityBaseCommenActivity extends Activity {
	private ProgressDialog loadingDialog;

	public void showLoadingDialog() {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = ProgressDialog.show(this, null, "正在加载...", true, true);
		}
	}

	public void hideLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showLoading() {
		showLoadingDialog();
	}

	public void hideLoading() {
		hideLoadingDialog();
	}
}
