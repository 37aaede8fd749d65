/*
 * Handles the level-list response for UserLevelActivity, with the progress dialog shown on start
 * and hidden on cancel, error and completion. A non-null list gets a header UserLevelBean inserted
 * at index 0 and marked as obtained. The header's right-hand text says either that the user is at
 * the highest level or how much more is needed to reach the next level name. The list is then
 * handed to setLevelList, while a null list shows a no-data toast.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.UserLevelBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

final class UserLevelListListener implements AbstractWebLoadManager.OnWebLoadListener {
    final UserLevelActivity activity;

    UserLevelListListener(UserLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCancel() {
        UserLevelActivity.dismissProgressDialog(activity);
    }

    @Override
    public final void OnError(String message) {
        UserLevelActivity.dismissProgressDialog(activity);
    }

    @Override
    public final void OnStart() {
        UserLevelActivity.showProgressDialog(activity);
    }

    @Override
    public final void OnPaserComplete(Object paramObject)
    {
      List list = (List)paramObject;
      UserLevelActivity.dismissProgressDialog(activity);
      if (list != null) {
          UserLevelBean localUserLevelBean = new UserLevelBean();
          localUserLevelBean.setHasGet(true);
          // A null or empty next-level name is treated as the top level, and in that case the
          // next-level value is not parsed at all.
          if ((activity.userInfo.getNextlevelName() == null) || ("".equals(activity.userInfo.getNextlevelName())))
          {
            localUserLevelBean.setRight("已为最高等级");
            // The header is inserted into the received list itself, so that list has to accept
            // add; an empty list still gets the header.
            list.add(0, localUserLevelBean);
            UserLevelActivity.setLevelList(activity, list);
          }
          else
          {
        	  // The next-level value is parsed as a double and truncated to int before formatting,
        	  // so "120.7" becomes 120; a non-numeric value throws NumberFormatException from this
        	  // method.
        	  localUserLevelBean.setRight("还需" + NumberUtils.format((int)Double.parseDouble(activity.userInfo.getNextLevelValue())) + "升级为" + activity.userInfo.getNextlevelName());
            list.add(0, localUserLevelBean);
            UserLevelActivity.setLevelList(activity, list);
          }
        }
      else
      {
    	  NewToast.makeToast(activity.getApplicationContext(), "暂无数据", 3000).show();
      }
    }
}
