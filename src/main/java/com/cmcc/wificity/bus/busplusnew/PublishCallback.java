/*
 * Handles the reply map after publishing a post. Codes "0" and "3" both count as success: they
 * show the success toast, set three shared change flags in BusPlusHelper and close the screen.
 * Code "2" shows a posting-too-fast notice and "4" a muted notice. Any other code, or a null map,
 * shows the failure toast. onFailure shows the server's message when there is one.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.widget.Toast;

import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

import java.util.Map;

/**
 * 发帖：发帖结果处理
 */
final class PublishCallback implements ResultCallback {

  final SmartBusCYGCPublishActivity activity;

  PublishCallback(SmartBusCYGCPublishActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onStart() {
    SmartBusCYGCPublishActivity.showLoading(activity);
  }

  @Override
  public final void onSuccess(Object obj) {
    Map resultMap = (Map) obj;
    SmartBusCYGCPublishActivity.hideLoading(activity);
    if (null != resultMap) {
        // The map must hold resultCode; its value is compared through toString, so an Integer 0
        // and the text "0" both match.
        String code = resultMap.get("resultCode").toString();
        if ("0".equals(code)) {
            CustomToast.makeText(activity.getActivity(), "发帖成功！", Toast.LENGTH_SHORT).show();
            // These flags stay set after the screen closes, so other screens can check them to see
            // that posts and user activity have changed.
            BusPlusHelper.userPostsChanged = true;
            BusPlusHelper.postsChanged = true;
            BusPlusHelper.userActivityChanged = true;
            // Only the success codes close the screen; on the other codes the draft stays open so
            // the user can try again.
            activity.finish();
        } else if ("2".equals(code)) {
            CustomToast.makeText(activity.getActivity(), "您下手太快了，歇一歇再发吧！", Toast.LENGTH_SHORT)
                    .show();
        } else if ("3".equals(code)) {
            CustomToast.makeText(activity.getActivity(), "发帖成功！", Toast.LENGTH_SHORT).show();
            BusPlusHelper.userPostsChanged = true;
            BusPlusHelper.postsChanged = true;
            BusPlusHelper.userActivityChanged = true;
            activity.finish();
        } else if ("4".equals(code)) {
            CustomToast.makeText(activity.getActivity(), "你已被禁言，待解禁后在试吧.", Toast.LENGTH_SHORT)
                    .show();
        } else {
            CustomToast.makeText(activity.getActivity(), "发帖失败，大人稍后再试吧！", Toast.LENGTH_SHORT)
                    .show();
        }
    } else {
        CustomToast.makeText(activity.getActivity(), "发帖失败，大人稍后再试吧！", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onFinish() {
    SmartBusCYGCPublishActivity.hideLoading(activity);
  }

  @Override
  public final void onFailure(String msg) {
    SmartBusCYGCPublishActivity.hideLoading(activity);
    // A null message hides the spinner and shows nothing.
    if (null != msg) {
        activity.showToast(msg);
    }
  }
}
