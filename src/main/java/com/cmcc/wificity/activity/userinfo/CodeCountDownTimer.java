package com.cmcc.wificity.activity.userinfo;

import android.os.CountDownTimer;

/** The SMS-login screen's resend countdown: shows the seconds left, then lets the code be asked for again. */
final class CodeCountDownTimer extends CountDownTimer {
	final DynamicLoginActivity activity;

	CodeCountDownTimer(DynamicLoginActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setText(activity.time + "秒\n后重发");
		activity.time--;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setClickable(true);
		activity.getCodeButton.setText("重发\n验证码");
	}
}
