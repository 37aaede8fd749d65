/*
 * Turns a message with what 1 into a reload of the conversation on the handler's thread, and
 * ignores every other code.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Handler;
import android.os.Message;

final class MsgDetailHandler extends Handler {

  final SmartBusCygcMsgDetailActivity activity;

  MsgDetailHandler(SmartBusCygcMsgDetailActivity activity) {
      super();
      this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
      if(message.what==1){
          activity.loadMessages();
      }
  }
}
