/*
 * Web-load callbacks for posting a comment on the sale screen. Progress shows on start and is
 * dismissed on cancel, error and completion. A completed post either clears the input and reloads
 * the comments, or shows a failure toast.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.zactivityarea.bean.ResultHeadBean;

final class SaleCommentPostListener implements OnWebLoadListener {
    final AASaleActivity activity;

    SaleCommentPostListener(AASaleActivity aasaleactivity) {
        activity = aasaleactivity;
    }

    @Override
    public final void OnCancel() {
        AASaleActivity.dismissProgress(activity);
    }

    @Override
    public final void OnError(String s) {
        AASaleActivity.dismissProgress(activity);
        NewToast.makeToast(activity.context, "\u7F51\u7EDC\u5F02\u5E38", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        ResultHeadBean resultheadbean = (ResultHeadBean)obj;
        AASaleActivity.dismissProgress(activity);
        // The post counts as accepted only if the result is non-null and its return code equals
        // "000000".
        if (resultheadbean != null && "000000".equals(resultheadbean.getReturnCode())) {
            NewToast.makeToast(activity.context, "\u8BC4\u8BBA\u6210\u529F!", 3000).show();
            // This clears the prefix and target id that SaleReplyCallback sets, and then the
            // emptied input is followed by a comment reload and hiding the soft keyboard.
            activity.replyPrefix = "";
            activity.replyCmtId = "";
            activity.commentInput.setText(activity.replyPrefix);
            activity.loadComments();
            AASaleActivity.hideSoftInput(activity);
        } else {
            // A null result, or any other return code, keeps the typed text and the reply state.
            NewToast.makeToast(activity.context, "\u8BC4\u8BBA\u5931\u8D25!", 3000).show();
        }
    }

    @Override
    public final void OnStart() {
        AASaleActivity.showProgress(activity);
    }
}
