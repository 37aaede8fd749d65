/*
 * On any touch of the attached view, asks the input method to show the keyboard for replyInput
 * with SHOW_FORCED. When that request returns true, the reply panel is hidden. Returning false
 * lets the view handle the touch normally.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ReplyTouchListener implements View.OnTouchListener
{
    final SmartBusCYGCListReplyActivity activity;
    ReplyTouchListener(SmartBusCYGCListReplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (activity.inputMethodManager.showSoftInput(
                activity.replyInput, InputMethodManager.SHOW_FORCED))
        {
            activity.replyPanel.setVisibility(View.GONE);
        }
        return false;
    }
}
