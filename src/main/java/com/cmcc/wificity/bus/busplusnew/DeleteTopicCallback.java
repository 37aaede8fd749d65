/*
 * Reacts to a topic delete request. It shows a progress dialog on start, and on a "1" result it
 * toasts success, broadcasts the topic id under cygcDeleteTopicKey and closes the activity; other
 * results and failures only toast. hideProgress is called from onSuccess, onFailure and onFinish,
 * so the dialog closes whichever of them runs.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class DeleteTopicCallback implements ResultCallback {
	
	private final SmartBusCygcTopicDetailActivity activity;
	private final String topicId;

	DeleteTopicCallback(SmartBusCygcTopicDetailActivity activity, String topicId){
		this.activity=activity;
		this.topicId=topicId;
	}

	@Override
	public void onStart() {
		activity.showProgress("正在删除");  
	}

	@Override
	public void onSuccess(Object result) {
		String data = (String) result;
		activity.hideProgress();
		// 处理删除结果
		if("1".equals(data)){
			activity.showToast("删除成功");

			// 发送删除帖子广播，用于通知前一个页面更新数据
			Intent intent = new Intent(BusPlusHelper.cygcDeleteTopicKey);
			intent.putExtra("topicid", topicId);
			activity.getActivity().sendBroadcast(intent);
			// 关闭此页面
			activity.finish();
		}else{
			activity.showToast("删除失败");
		}
		
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.hideProgress();
		if(errorMsg!=null){
			activity.showToast(errorMsg);
		}
	}

	@Override
	public void onFinish() {
		activity.hideProgress();
	}
}
