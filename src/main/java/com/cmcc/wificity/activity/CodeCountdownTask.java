/*
 * Timer task for the login-code countdown: each tick lowers the service's countdownSeconds by one
 * while it is above zero, then posts message 1001 to pollHandler once the count is zero or
 * codeReceived is set. It runs on the java.util.Timer's own thread, so it only posts a Message and
 * leaves the handling to the handler's thread.
 */
package com.cmcc.wificity.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 验证码倒计时计时器
 *
 * 倒计时结束或已收到验证码时发送消息1001
 */
final class CodeCountdownTask extends TimerTask {
    final CodeTimerStarter parent;

    CodeCountdownTask(CodeTimerStarter parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.service.countdownSeconds > 0) {
            parent.service.countdownSeconds--;
        }
        // Example: starting at 2 with ticks every 3000ms from CodeTimerStarter, the first tick
        // gives 1 and posts nothing unless a code arrived; the tick 3 s later gives 0 and posts
        // 1001. Once at zero, every later tick posts 1001 again until the timer is cancelled.
        if (parent.service.countdownSeconds == 0) {
            Message message = new Message();
            message.what = 1001;
            parent.service.pollHandler.sendMessage(message);
        } else if (parent.service.codeReceived) {
            Message message = new Message();
            message.what = 1001;
            parent.service.pollHandler.sendMessage(message);
        }
    }
}
