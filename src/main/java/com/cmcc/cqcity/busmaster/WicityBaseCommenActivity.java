package com.cmcc.cqcity.busmaster;

import android.app.Activity;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/** Base of the account centre's plain screens: BusPlusHelper's loading dialog while a request runs. */
public class WicityBaseCommenActivity extends Activity {

	public void showLoadingDialog() {
		BusPlusHelper.showLoading(this, "正在加载...");
	}

	public void hideLoadingDialog() {
		BusPlusHelper.dismissLoading();
	}

	public void showLoading() {
		showLoadingDialog();
	}

	public void hideLoading() {
		hideLoadingDialog();
	}
}
