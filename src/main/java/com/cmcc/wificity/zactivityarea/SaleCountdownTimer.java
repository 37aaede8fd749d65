/*
 * Countdown timer for the sale screen. Each second it shows the remaining time as text, and at the
 * end it disables the buy button and shows a fixed final text.
 */
package com.cmcc.wificity.zactivityarea;

import android.os.CountDownTimer;

final class SaleCountdownTimer extends CountDownTimer {
    final AASaleActivity activity;

    SaleCountdownTimer(AASaleActivity aasaleactivity, long l, long l1) {
        // The timer counts down l milliseconds with a tick every 1000 ms.
        super(l, 1000L);
        activity = aasaleactivity;
    }

    @Override
    public final void onFinish() {
        activity.buyButton.setEnabled(false);
        activity.countdownText.setText("\u8FD8\u526900\u592900\u65F600\u520600\u79D2");
    }

    @Override
    public final void onTick(long l) {
        // The remaining milliseconds are formatted by the activity's getDatetoString.
        activity.countdownText.setText(activity.getDatetoString(l));
    }
}
