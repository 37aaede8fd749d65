/*
 * Handles the first load of a message conversation. It shows the spinner when the request starts.
 * On success it builds a new adapter over the returned list, enables pull-to-refresh only when the
 * server reports more than one page, and selects the last row. The success, finish and failure
 * paths all hide the spinner.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.adapter.MessageAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/**
 * 消息列表：首次加载结果处理
 */
final class MsgDetailLoadCallback implements ResultCallback {

  final SmartBusCygcMsgDetailActivity activity;

  MsgDetailLoadCallback(SmartBusCygcMsgDetailActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onStart() {
    activity.showLoading();
  }

  @Override
  public final void onSuccess(Object obj) {
    CygcMsgPageBean result = (CygcMsgPageBean) obj;
    activity.hideLoading();

    if (result != null) {
        activity.msgAdapter = new MessageAdapter(activity.getActivity(), result
                .getMsglist());

        // totalPage arrives as a string, and Integer.parseInt throws NumberFormatException on
        // non-numeric text; for example, "3" gives pageCount 3, which enables refresh so older
        // pages can be pulled in.
        activity.pageCount = Integer.parseInt(result.getTotalPage());
        if (activity.pageCount > 1) {
            activity.refreshableView.setRefreshEnabled(true);
        } else {
            activity.refreshableView.setRefreshEnabled(false);
        }

        activity.msgListView.setAdapter(activity.msgAdapter);
        // Selecting the last index (size 5 gives row 4) opens the list at its bottom, where the
        // latest returned entry sits.
        activity.msgListView.setSelection(result.getMsglist()
                .size() - 1);
    }
  }

  @Override
  public final void onFinish() {
    activity.hideLoading();
  }

  @Override
  public final void onFailure(String msg) {
    activity.hideLoading();
  }
}
