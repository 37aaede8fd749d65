package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.views.xlistview.XListViewListener;

final class LoadMoreListener
  implements XListViewListener
{
  final SmartBusCygcTopicDetailActivity activity;

  LoadMoreListener(SmartBusCygcTopicDetailActivity activity)
  {
    this.activity = activity;
  }

  /**
   * currentPage is advanced before the request, so each load-more asks for the following page. For
   * example, page 1 leads to a request for page 2.
   */
  @Override
  public final void onLoadMore()
  {
    this.activity.loadMode = 0;
    SmartBusCygcTopicDetailActivity detailActivity = this.activity;
    detailActivity.currentPage = (detailActivity.currentPage + 1);
    this.activity.loadPage(this.activity.topicId, null, this.activity.currentPage);
  }
}
