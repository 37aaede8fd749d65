/*
 * Web-load callbacks for uploading a picture file. Progress shows on start and is dismissed on
 * cancel, error and completion. A completed upload deletes the local file. If the result is
 * usable, the activity returns the PicBean and bitmap to its caller and every activity in
 * ActivityStack is finished. Otherwise a toast is shown and the activity stays open.
 */
package com.cmcc.wificity.zactivityarea;

import android.content.Intent;
import android.os.Bundle;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.zactivityarea.bean.PicBean;
import com.cylalix.wicity.core.StringUtil;

import java.io.File;

final class PictureUploadListener implements OnWebLoadListener {
    final AAJoinSavePictureActivity activity;
    private final File file;

    PictureUploadListener(AAJoinSavePictureActivity aajoinsavepictureactivity, File file) {
        activity = aajoinsavepictureactivity;
        this.file = file;
    }

    @Override
    public final void OnCancel() {
        activity.dismissProgress();
    }

    @Override
    public final void OnError(String s) {
        activity.dismissProgress();
        NewToast.makeToast(activity.getApplicationContext(), "\u7F51\u7EDC\u5F02\u5E38", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        PicBean picbean = (PicBean)obj;
        activity.dismissProgress();
        // The file is deleted on every completed parse, whether the upload succeeded or not, and
        // this happens before the result is checked.
        if (file.exists())
            file.delete();
        // Success requires a non-null bean, a return code equal to "000000" and a non-empty
        // picPath.
        if (picbean != null && picbean.getReturnCode() != null && "000000".equals(picbean.getReturnCode()) && picbean.getPicPath() != null && !StringUtil.isNullOrEmpty(picbean.getPicPath())) {
            AAJoinSavePictureActivity.showToast(activity, "\u9009\u62E9\u56FE\u7247\u6210\u529F\uFF01");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("picBean", picbean);
            intent.putExtras(bundle);
            // The caller gets the bean under "picBean" in the bundle and the activity's bitmap
            // under "mBitmap".
            intent.putExtra("mBitmap", activity.bitmap);
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1, intent);
            activity.finish();
            // Every non-null entry in ActivityStack.activityList is then finished as well, not
            // just this activity.
            for (int i = 0; i < ActivityStack.activityList.size(); i++)
                if (ActivityStack.activityList.get(i) != null)
                    ActivityStack.activityList.get(i).finish();

        } else {
            // A null bean, any other code or an empty path only shows this toast. The file is
            // already deleted and the activity stays open.
            AAJoinSavePictureActivity.showToast(activity, "\u63A5\u53E3\u5F02\u5E38\u6216\u8005\u56FE\u7247\u5927\u4E8E5M!");
            return;
        }
    }

    @Override
    public final void OnStart() {
        AAJoinSavePictureActivity.showProgress(activity);
    }
}
