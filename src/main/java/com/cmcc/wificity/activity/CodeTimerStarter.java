/*
 * Runnable that restarts the login-code countdown by swapping the service's Timer for a new one
 * and scheduling a fresh CodeCountdownTask at once, then every 3000ms.
 */
package com.cmcc.wificity.activity;

import java.util.Timer;

/**
 * 启动短信验证码计时器
 *
 * 每3000ms执行一次倒计时任务
 */
final class CodeTimerStarter implements Runnable {
    final WicityLoginCodeService service;

    CodeTimerStarter(WicityLoginCodeService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // A cancelled java.util.Timer cannot take new tasks, so a new Timer is made; service.timer
        // must already be non-null here.
        service.timer.cancel();
        service.timer = new Timer();
        service.pollTask = new CodeCountdownTask(this);
        service.timer.schedule(service.pollTask, 0, 3000);
    }
}
