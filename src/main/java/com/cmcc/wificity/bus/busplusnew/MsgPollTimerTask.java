/*
 * Runs on the Timer's background thread, so it only posts code 1 to the activity's handler, which
 * performs the reload.
 */
package com.cmcc.wificity.bus.busplusnew;

import java.util.TimerTask;

final class MsgPollTimerTask extends TimerTask {

  final SmartBusCygcMsgDetailActivity activity;

  MsgPollTimerTask(SmartBusCygcMsgDetailActivity activity) {
      super();
      this.activity = activity;
  }

  @Override
  public final void run() {
      activity.handler.sendEmptyMessage(1);
  }
}
