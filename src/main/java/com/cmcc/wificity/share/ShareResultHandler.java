/*
 * Turns the share outcomes posted by ShareListener into toasts and result broadcasts on the
 * activity. Success shows a toast except for SMS, broadcasts SHARE_SUCCESS_MSG and finishes the
 * activity. Failure and cancel broadcast their own codes but leave the activity open, so another
 * target can still be picked. For Weibo failures it parses the error message as JSON and picks a
 * message for each known error code.
 */
package com.cmcc.wificity.share;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import org.json.JSONObject;

final class ShareResultHandler extends Handler {

    final IntegrateShareActivity activity;

    ShareResultHandler(IntegrateShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what)
        {
            case IntegrateShareActivity.SHARE_SUCCESS:
            {
                Platform p = (Platform)msg.obj;
                // SMS gets no success toast, but the broadcast and finish still happen.
                if (!p.getName().equals(ShortMessage.NAME))
                {
                    Toast.makeText(activity.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                }
                activity.sendShareResultBroadcast(IntegrateShareActivity.SHARE_SUCCESS_MSG);
                activity.finish();
            }
            break;

            case IntegrateShareActivity.SHARE_FAILED:
            {
                Platform p = (Platform)msg.obj;
                // success here means that a Weibo-specific toast was shown, not that the share
                // worked; it keeps the generic toast below from showing a second time.
                boolean success = false;
                //新浪微博按错误码提示
                String throwable = msg.getData().getString("throwable");
                if(p.getName().equals(SinaWeibo.NAME)){
                    try{
                        // Expects a JSON object whose "error" field holds inner JSON text escaped
                        // with backslashes. For example, the value {\"error_code\":20019} becomes
                        // {"error_code":20019} once every backslash is removed.
                        JSONObject json = new JSONObject(throwable);
                        String error = json.optString("error");
                        JSONObject errorObj = new JSONObject(error.replace("\\", ""));
                        // optInt returns 0 when the key is missing, which falls through to the
                        // generic failure toast in the final else.
                        int error_code = errorObj.optInt("error_code");
                        if (error_code == 20019) {
                            Toast.makeText(activity.getApplicationContext(), "重复分享，操作失败", Toast.LENGTH_SHORT).show();
                        } else if (error_code == 20005) {
                            Toast.makeText(activity.getApplicationContext(), "不支持的图片类型，仅仅支持JPG、GIF、PNG", Toast.LENGTH_SHORT).show();
                        } else if (error_code == 20006) {
                            Toast.makeText(activity.getApplicationContext(), "图片太大，操作失败", Toast.LENGTH_SHORT).show();
                        } else if (error_code == 20008) {
                            Toast.makeText(activity.getApplicationContext(), "内容为空，操作失败", Toast.LENGTH_SHORT).show();
                        } else if (error_code == 20016) {
                            Toast.makeText(activity.getApplicationContext(), "发布内容过于频繁，操作失败", Toast.LENGTH_SHORT).show();
                        } else if (error_code == 20017) {
                            Toast.makeText(activity.getApplicationContext(), "提交相似的信息，操作失败", Toast.LENGTH_SHORT).show();
                        } else if (error_code == 10014) {
                            Toast.makeText(activity.getApplicationContext(), "应用的接口访问权限受限，操作失败", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(activity.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
                        }
                        // Any parse failure, such as a null or non-JSON message or an empty
                        // "error" field, throws before this line and leaves success false.
                        success = true;
                    }catch (Exception ex){
                        //解析异常时执行下面的Toast进行提示
                        ex.printStackTrace();
                    }
                }

                if(!success){
                    Toast.makeText(activity.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
                }

                // The activity is not finished on failure.
                activity.sendShareResultBroadcast(IntegrateShareActivity.SHARE_FAILED_MSG);
            }
            break;

            // Cancel also leaves the activity open.
            case IntegrateShareActivity.SHARE_CANCEL:
            {
                Toast.makeText(activity.getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
                activity.sendShareResultBroadcast(IntegrateShareActivity.SHARE_CANCEL_MSG);
            }
            break;

            default:
            break;
        }
    }
}
