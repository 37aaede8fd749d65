/*
 * Handles a pull-to-refresh page. It stops the refresh animation and clears loadingMore on every
 * outcome. On success it keeps refresh enabled only while pages remain, and adds the returned
 * messages above those already shown.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/**
 * 消息列表：下拉刷新处理
 */
final class MsgDetailRefreshCallback implements ResultCallback {

  final SmartBusCygcMsgDetailActivity activity;

  MsgDetailRefreshCallback(SmartBusCygcMsgDetailActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onSuccess(Object obj) {
    CygcMsgPageBean result = (CygcMsgPageBean) obj;

    activity.loadingMore = false;
    activity.refreshableView.finishRefresh();

    if (result != null) {

        activity.pageCount = Integer.parseInt(result.getTotalPage());
        // Compares against the page just requested; with pageCount 3, pageNo 2 keeps refresh on
        // and pageNo 3 turns it off.
        if (activity.pageCount > activity.pageNo) {
            activity.refreshableView.setRefreshEnabled(true);
        } else {
            activity.refreshableView.setRefreshEnabled(false);
        }

        // No adapter exists until a first load has succeeded; until then the returned messages are
        // not shown.
        if (null != activity.msgAdapter) {
            // 旧消息按倒序插入到列表顶部
            for (int i = result.getMsglist().size() - 1; i >= 0; i--) {
                // Walking from last to first while inserting at 0 keeps the server's order: for a
                // returned list a,b, b goes in first and then a, so the top reads a,b followed by
                // the older rows.
                activity.msgAdapter.insert(result.getMsglist().get(i), 0);
            }
        }
    }
  }

  @Override
  public final void onFinish() {
    activity.loadingMore = false;
    activity.refreshableView.finishRefresh();
  }

  @Override
  public final void onFailure(String msg) {
    activity.loadingMore = false;
    activity.refreshableView.finishRefresh();
  }
}
