/*
 * Handles the result of a page request. It clears loadingMore and re-enables refresh, then
 * replaces the adapter with one that holds only the returned page, recomputes pageCount and
 * selects the last row. onFinish and onFailure also clear the flag and re-enable refresh when
 * pageCount is above one, so a failed request does not leave further loading blocked.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.adapter.MessageAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/**
 * 消息列表：分页加载结果处理
 */
final class MsgDetailPageCallback implements ResultCallback {

  final SmartBusCygcMsgDetailActivity activity;

  MsgDetailPageCallback(SmartBusCygcMsgDetailActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onSuccess(Object obj) {
    CygcMsgPageBean result = (CygcMsgPageBean) obj;
    // Refresh is switched back on before the null check, so a null result still leaves the list
    // refreshable.
    activity.refreshableView.setRefreshEnabled(true);
    activity.loadingMore = false;

    if (result != null) {
        activity.msgAdapter = new MessageAdapter(activity.getActivity(), result
                .getMsglist());

        // Same parse rule as the first load: "1" turns refresh off, and any value above 1 keeps it
        // on.
        activity.pageCount = Integer.parseInt(result.getTotalPage());
        if (activity.pageCount > 1) {
            activity.refreshableView.setRefreshEnabled(true);
        } else {
            activity.refreshableView.setRefreshEnabled(false);
        }

        activity.msgListView.setAdapter(activity.msgAdapter);
        activity.msgListView.setSelection(result.getMsglist().size() - 1);
    }
  }

  @Override
  public final void onFinish() {
    if (activity.pageCount > 1) {
        activity.refreshableView.setRefreshEnabled(true);
    }
    activity.loadingMore = false;
  }

  @Override
  public final void onFailure(String msg) {
    if (activity.pageCount > 1) {
        activity.refreshableView.setRefreshEnabled(true);
    }
    activity.loadingMore = false;
  }
}
