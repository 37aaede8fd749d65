/*
 * Handles the result of submitting a reply, either a new comment on the topic or a reply under an
 * existing comment. A returned comment gets a floor number; on codes "000" or "002" the reply
 * count rises and, by the activity's replyType, the item is appended to commentList or to the
 * target comment's reply list, then scrolled to after a delay. The keyboard is then hidden, and on
 * success codes the shared reply state and input are reset; "004" and other codes only toast.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;
import android.os.Handler;

import com.cmcc.wificity.bus.busplusnew.bean.CommentSubmitResult;
import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcReplyBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

/**
 * 回复提交回调
 *
 */
final class ReplySubmitCallback implements ResultCallback {
	
	final SmartBusCygcTopicDetailActivity activity;
	private final String postId;  //评论id
	private final String replyMode; //回复模式
	private final String content; //回复内容

	ReplySubmitCallback(SmartBusCygcTopicDetailActivity activity, String postId, String replyMode, String content){
		this.activity = activity;
		this.postId = postId;
		this.replyMode = replyMode;
		this.content = content;
	}
	
	@Override
	public void onStart() {
		activity.showProgress("正在提交回复..");  
	}

	@Override
	public void onSuccess(Object result) {
		// A null result skips every list update; infocode stays empty, so the generic failure
		// toast is shown.
		CommentSubmitResult submitResult = (CommentSubmitResult)result;
		activity.hideProgress();
		// 处理提交回复结果数据
		String infocode = "";
		if(submitResult!=null){
			infocode = submitResult.resultCode; // 结果码
			CygcCommentBean comment = submitResult.comment; // 回帖内容
			if(comment!=null){
				if(activity.commentList!=null&&activity.commentList.size()>0){
					// The floor follows the last loaded comment: if that one is at floor 29, the
					// new one becomes 30.
					comment.setIn_whatfloor(((activity.commentList).get(activity.commentList.size()-1)).getIn_whatfloor()+1);
				}else{
					// With no loaded comments the floor is derived from the current page, e.g.
					// currentPage 3 gives (3-1)*15 = 30.
					comment.setIn_whatfloor((activity.currentPage-1)*15);
				}
				
				if("000".equals(infocode)||"002".equals(infocode)){
					// 回复成功时，更新回复数据
					activity.replyCountView.setText((Integer.parseInt(activity.replyCountView.getText().toString())+1)+"");

					if(activity.replyType==0){
						// When more pages remain, the loaded list does not end at the newest
						// comment, so the new one is not appended here.
						if(!activity.hasMorePages){
							// 如果是最新帖子列表，则加入适配器列表
							activity.commentList.add(comment);
							activity.commentAdapter.notifyDataSetChanged();
							// Scrolling is posted 500 ms later, after the refreshed list has had a
							// chance to lay out the new row.
							new Handler().postDelayed(new ScrollToBottomTask(this),500);
						}
					}else{
						// 如果是回复评论操作，则在评论的回复列表末尾设置显示，并设置显示评论所有回复
						for(int i=0;i<activity.commentList.size();i++){
							CygcCommentBean commentBean = activity.commentList.get(i);
							if(postId.equals(commentBean.getPostid())){
								commentBean.setShowAllReply(true);
								List<CygcReplyBean> replyBeans =commentBean.getReplylist();
								// The reply copies only content, date, post id, user id and user
								// name from the returned comment.
								CygcReplyBean bean = new CygcReplyBean();
								bean.setContent(comment.getContent());
								bean.setDate(comment.getDate());
								bean.setPostid(comment.getPostid());
								bean.setUserid(comment.getUserid());
								bean.setUsername(comment.getUsername());
								replyBeans.add(bean);
								activity.commentAdapter.notifyDataSetChanged();
								new Handler().postDelayed(new ScrollToReplyTask(this, i), 500);
								break;
							}
						}
					}
					
				}
			}
		}
		
		//隐藏输入法
		activity.inputMethodManager.hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 0);
		
		if("000".equals(infocode)){
			// 回复到话题时，发送回复帖子广播，通知前一个页面操作数据
			if("1".equals(replyMode)){
				Intent intent = new Intent(BusPlusHelper.cygcInsertDiscussKey);
				intent.putExtra("topicid", activity.topicId);
    			intent.putExtra("content", content);
    			activity.getActivity().sendBroadcast(intent);
			}
			// Returns the reply state to plain topic-reply mode (replyType 0), so the next
			// submission is not attached to the previous target comment.
			activity.replyPrefix = "";
			activity.replyType = 0;
			// 清空 回复位置合回复评论ID
			activity.replyPostId = "";
			activity.replyPosition = "";
			// 修改回复时间
			activity.lastPostTime =  System.currentTimeMillis();	
			activity.showToast("回复成功！");
			// 清空
			activity.replyInput.setText("");
			// Tag "0" records a zero-length prefix, matching how ReplyToCommentTask stores the
			// prefix length in the tag.
			activity.replyInput.setTag("0");
			activity.deleteImage(null);
			activity.imagePaths.clear();
			activity.updateReplyHint();
		}else if("002".equals(infocode)){
			// 回复到话题时，发送回复帖子广播，通知前一个页面操作数据
			if("1".equals(replyMode)){
				Intent intent = new Intent(BusPlusHelper.cygcInsertDiscussKey);
				intent.putExtra("topicid", activity.topicId);
				intent.putExtra("content", content);
				activity.getActivity().sendBroadcast(intent);
			}
			activity.replyPrefix = "";
			activity.replyType = 0;
			// 清空 回复位置合回复评论ID
			activity.replyPostId = "";
			activity.replyPosition = "";
			// 修改回复时间
			activity.lastPostTime =  System.currentTimeMillis();	
			activity.showToast("回复成功！");
			// 清空
			activity.replyInput.setText("");
			activity.replyInput.setTag("0");
			activity.deleteImage(null);
			activity.imagePaths.clear();
			activity.updateReplyHint();
		}else if("004".equals(infocode)){
			// 提示您被禁言
			activity.showToast("你已被禁言，待解禁后在试吧.");
		}else{
			activity.showToast("回复失败，大人稍后再试吧！");
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.hideProgress();
	}

	@Override
	public void onFinish() {
		activity.hideProgress();
	}
}
