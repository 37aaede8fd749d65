/*
 * When the shared reply input is touched, forces the soft keyboard (flag 2 is SHOW_FORCED) and
 * hides the tool layout if that request is accepted; returning false lets the EditText still
 * handle the touch.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener
  implements View.OnTouchListener
{
  final SmartBusCygcTopicDetailActivity activity;

  InputTouchListener(SmartBusCygcTopicDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (this.activity.inputMethodManager.showSoftInput(this.activity.replyInput, 2))
      this.activity.toolLayout.setVisibility(8);
    return false;
  }
}
