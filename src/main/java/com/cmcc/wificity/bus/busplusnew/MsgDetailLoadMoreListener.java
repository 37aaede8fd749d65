/*
 * Requests the next page of the conversation when the refresh view asks for a retry. The
 * activity's loadingMore flag makes sure only one page request runs at a time, and the result is
 * delivered to the activity's pageCallback.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.data.ListRequest;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.busplusnew.views.ActionListener;

/**
 * 消息列表：加载更多时处理
 */
final class MsgDetailLoadMoreListener implements ActionListener {

  final SmartBusCygcMsgDetailActivity activity;

  MsgDetailLoadMoreListener(SmartBusCygcMsgDetailActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onRetry() {

    if (!activity.loadingMore) {
        activity.loadingMore = true;
        // pageNo is increased before the request is built, so after page 1 has loaded, the request
        // asks for page 2.
        activity.pageNo += 1;
        ListRequest req = new ListRequest(activity.getActivity(),
                activity.listUrl);
        req.callback = activity.pageCallback;
        req.exec(RequestBodies.userPageForm2(activity.desUserId, activity.pageNo));
    } else {
        // A request is already running, so the refresh animation is closed at once instead of
        // starting a second request.
        activity.refreshableView.finishRefresh();
    }
  }
}
