/*
 * Watches the discussion comment input. Once a reply prefix is stored, any edit that leaves the
 * text not starting with that prefix drops the reply state and empties the field.
 */
package com.cmcc.wificity.zactivityarea;

import android.text.Editable;
import android.text.TextWatcher;

import com.cylalix.wicity.core.StringUtil;

final class ReplyPrefixWatcher implements TextWatcher {
    final AADiscussActivity activity;

    ReplyPrefixWatcher(AADiscussActivity aadiscussactivity) {
        activity = aadiscussactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // For example, with a stored prefix P, deleting any character of P means the text no
        // longer starts with P, so the reply is cancelled.
        if (!StringUtil.isNullOrEmpty(activity.emptyComment) && editable != null && editable.toString() != null && !editable.toString().startsWith(activity.emptyComment)) {
            activity.emptyComment = "";
            activity.replyCmtId = "";
            // setText calls afterTextChanged again, but emptyComment is already empty, so the
            // first check stops the loop.
            activity.commentInput.setText(activity.emptyComment);
            activity.commentInput.setSelection(activity.emptyComment.length());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {
    }
}
