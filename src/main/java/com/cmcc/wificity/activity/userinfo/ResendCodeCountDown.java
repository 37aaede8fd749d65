/*
 * Countdown that keeps the get-code view locked while a verification-code cooldown runs. On each
 * tick it writes the remaining seconds into that view, and when time is up it makes the view
 * clickable again with a resend label.
 */
package com.cmcc.wificity.activity.userinfo;

import android.os.CountDownTimer;

final class ResendCodeCountDown extends CountDownTimer {
	final UserRegisterCodeActivity activity;

	ResendCodeCountDown(UserRegisterCodeActivity activity, long millisInFuture,
			long countDownInterval) {
		// Always counts down 60 seconds in 1-second steps, whatever is passed in
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.getCodeView.setClickable(true);
		activity.getCodeView.setText("重发\n验证码");
		UserRegisterCodeActivity.markCodeSent(activity, true);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// The number shown comes from the activity's countdownSeconds and is decremented after it
		// is displayed. It is not reset here, so whatever value it holds at start is shown first:
		// 60 gives 60, 59 and so on.
		activity.getCodeView.setText(String.valueOf(activity.countdownSeconds)
				+ "秒\n后重发");
		activity.countdownSeconds--;
	}

}
