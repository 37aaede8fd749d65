/*
 * Reacts to each stage of an avatar upload request for UserInfoSavePictureActivity. Start shows
 * the activity's progress indicator, while cancel and error hide it. A parsed AvatarUploadResp
 * decides between a success path and a failure toast, and the uploaded file is removed whatever
 * the result. On success the listener broadcasts a login-success action, sets the shared
 * ActivityStack.userInfoModified flag, opens UserInfoModifyActivityNew with the activity's bitmap
 * and finishes every non-null activity in ActivityStack.activityList.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;

import com.cmcc.wificity.activity.userinfo.bean.AvatarUploadResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.utils.ActivityStack;

import java.io.File;

final class AvatarUploadListener implements AbstractWebLoadManager.OnWebLoadListener {

    private final File avatarFile;
    final UserInfoSavePictureActivity activity;

    AvatarUploadListener(UserInfoSavePictureActivity activity, File file) {
        this.activity = activity;
        avatarFile = file;
    }

    @Override
    public final void OnCancel() {
        activity.dismissProgress();
    }

    @Override
    public final void OnError(String s) {
        activity.dismissProgress();
    }

    @Override
    public final void OnStart() {
        activity.showProgress();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        // A null result passes this cast and falls to the failure branch below.
        AvatarUploadResp model = (AvatarUploadResp) obj;
        activity.dismissProgress();
        // The local file is deleted before the status is checked, so it is gone after a failed
        // upload too.
        if (avatarFile.exists()) {
            avatarFile.delete();
        }
        // Only a status of exactly "0" counts as success; a null model, a null status or any other
        // value shows the failure toast.
        if (model != null && model.status != null && model.status.equals("0")) {
            activity.showToast("上传头像成功！");
            Intent intent = new Intent(
					"com.cmcc.cqcity.busmatser.wicity_login_success");
            activity.sendBroadcast(intent);
            ActivityStack.userInfoModified = true;
            Intent intent2 = new Intent(activity, UserInfoModifyActivityNew.class);
            intent2.putExtra("mBitmap", activity.bitmap);
            activity.startActivity(intent2);
            // close the activities of the avatar flow
            for (int i = 0; i < ActivityStack.activityList.size(); i++) {
                // Null slots in the shared list are skipped rather than finished.
                if (ActivityStack.activityList.get(i) != null) {
                    ActivityStack.activityList.get(i).finish();
                }
            }
        } else {
            activity.showToast("上传头像失败！");
        }
    }
    
}
