/*
 * Prepares the discussion comment input for a reply to a given comment. It stores the target id
 * and a name-based prefix on the activity, fills the input with that prefix, and opens the soft
 * keyboard.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.inputmethod.InputMethodManager;

import com.cmcc.wificity.zactivityarea.adapter.ReplyListener;
import com.cylalix.wicity.core.StringUtil;

final class DiscussReplyCallback implements ReplyListener {
    final AADiscussActivity activity;

    DiscussReplyCallback(AADiscussActivity aadiscussactivity) {
        activity = aadiscussactivity;
    }

    @Override
    public final void setReplyTarget(String s, String s1) {
        activity.commentInput.requestFocus();
        // A null name keeps the earlier prefix and a null id keeps the earlier replyCmtId, so a
        // call with both null only refocuses and refills the input.
        if (s1 != null)
            activity.emptyComment = "\u56DE\u590D " + s1 + "\uFF1A";
        if (s != null)
            activity.replyCmtId = s;
        // The caret is placed at the end of the prefix so that typed text follows it.
        if (!StringUtil.isNullOrEmpty(activity.emptyComment)) {
            activity.commentInput.setText(activity.emptyComment);
            activity.commentInput.setSelection(activity.emptyComment.length());
        } else {
            // If no prefix is stored, the input is cleared.
            activity.commentInput.setText("");
        }
        // Shows the soft keyboard for the focused input.
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.commentInput.getContext().getSystemService("input_method");
        inputmethodmanager.showSoftInput(activity.commentInput, 0);
    }
}
