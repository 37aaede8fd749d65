/*
 * Handles the server's answer to deleting a comment or a reply on the topic detail screen. On a
 * "1" result it removes the matching item from the activity's commentList, refreshes
 * commentAdapter, lowers the shown reply count by one and broadcasts a delete notice for an
 * earlier screen. Any other string only shows a failure toast.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcReplyBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

final class DeleteCommentCallback implements ResultCallback {
	
	private final SmartBusCygcTopicDetailActivity activity;
	private final int deleteType; //删除类型 ( 1：评论，2：回复)
	private final String postId;

	DeleteCommentCallback(SmartBusCygcTopicDetailActivity activity, int deleteType, String postId) {
		this.activity = activity;
		this.deleteType = deleteType;
		this.postId = postId;
	}

	@Override
	public void onStart() {
		// do nothing
	}

	@Override
	public void onSuccess(Object result) {
		// A null result falls through to the failure toast, and a non-String result throws
		// ClassCastException here.
		String data = (String) result;
		// 处理返回数据
		if("1".equals(data)){
			if(deleteType==1){
				// 从列表中删除评论
				for(int i=0;i<activity.commentList.size();i++){
					CygcCommentBean bean = activity.commentList.get(i);
					if(postId.equals(bean.getPostid())){
						activity.commentList.remove(bean);
						activity.commentAdapter.notifyDataSetChanged();
						break;
					}
				}
				// 回复数量
				activity.replyCountView.setText((Integer.parseInt(activity.replyCountView.getText().toString())-1)+"");
				// 发送广播通知前一个页面
				Intent intent = new Intent(BusPlusHelper.cygcDeleteDiscussKey);
				intent.putExtra("topicid", activity.topicId);
				// Only comment deletions carry the post id; the reply branch below sends just the
				// topic id.
				intent.putExtra("postid", postId);
				activity.getActivity().sendBroadcast(intent);
			}else if(deleteType==2){
				// 从列表中删除回复
				for(int i=0;i<activity.commentList.size();i++){
					CygcCommentBean bean = activity.commentList.get(i);
					List<CygcReplyBean> replyBeans =bean.getReplylist();
					for(int j=0;j<replyBeans.size();j++){
						CygcReplyBean replyBean = replyBeans.get(j);
						if(postId.equals(replyBean.getPostid())){
							replyBeans.remove(replyBean);
							activity.commentAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
				// 回复数量
				activity.replyCountView.setText((Integer.parseInt(activity.replyCountView.getText().toString())-1)+"");
				// 发送广播通知前一个页面
				Intent intent = new Intent(BusPlusHelper.cygcDeleteDiscussKey);
				intent.putExtra("topicid", activity.topicId);
				activity.getActivity().sendBroadcast(intent);
			}
		}else{
			activity.showToast("删除失败");
		}
			
	}

	@Override
	public void onFinish() {
		//do nothing
	}

	@Override
	public void onFailure(String errorMsg) {
		//do nothing
	}

	
}
