/*
 * Rebinds the topic detail screen after a refresh or page load, with the same header binding and
 * the same loadMode-based merging of new comments as TopicDetailLoadCallback. It differs in that
 * currentPage and topPage are not taken from the response. On the first load it does not jump to a
 * target comment but, in mode 1, places the list at the top of the loaded data. An empty page
 * keeps any existing list.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.CygcComment;
import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.EmoticonHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详细刷新回调
 *
 */
final class TopicDetailRefreshCallback implements ResultCallback {

	final SmartBusCygcTopicDetailActivity activity;

	TopicDetailRefreshCallback(SmartBusCygcTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
			// Progress rules match the initial load: a full dialog for page 1, or in mode 1 when
			// currentPage equals topPage; otherwise the previous-page row shows loading.
			if(activity.currentPage==1){
				activity.showProgress("");
			}
			if(activity.loadMode==1){
				if(activity.currentPage==activity.topPage){
					activity.showProgress("");
				}else{
					activity.loadPreviousView.showLoading();
				}	
			}
	}

	@Override
	public void onSuccess(Object result) {
		CygcPostBean postBean = (CygcPostBean) result;
		activity.hideProgress();
		if(activity.loadMode==1){
			activity.loadPreviousView.reset();
		}
		// Ends the list's pull-to-load state before binding, so the indicator stops even when
		// postBean is null.
		activity.listView.stopLoad();
		if(postBean!=null){
			activity.topicBean = postBean;
			activity.authorId = postBean.getUserid(); // 帖子作者ID
			activity.praised = (postBean.isPraiseFlag()); // 是否赞过该贴
			
			// 设置是否赞
			if(activity.praised){
				Drawable drawable0 = activity.getResources().getDrawable(R.drawable.zan_supported); 
				drawable0.setBounds(0, 0, drawable0.getIntrinsicWidth(), drawable0.getIntrinsicHeight()); //设置图片在Button上面显示的大小  
				activity.praiseView.setCompoundDrawables(drawable0, null, null, null); //画到左边 
			}else{
				Drawable drawable0 = activity.getResources().getDrawable(R.drawable.zan_not); 
				drawable0.setBounds(0, 0, drawable0.getIntrinsicWidth(), drawable0.getIntrinsicHeight()); //设置图片在Button上面显示的大小  
				activity.praiseView.setCompoundDrawables(drawable0, null, null, null); //画到左边 
			}
			
			// 如果是自己的帖子，显示删除按钮
			if(activity.authorId.equals(BusPlusHelper.getUserId())){
			activity.deleteButton.setVisibility(View.VISIBLE);
			}
			
			//绑定数据
			ImageLoader.getInstance().displayImage(postBean.getHeadimage(),activity.avatarView,activity.avatarOptions);
			activity.avatarView.setOnClickListener(activity);
			activity.authorNameView.setText(postBean.getNickname());
			activity.timeView.setText(postBean.getPostTime());
			activity.replyCountView.setText(postBean.getTopicReplies());
			activity.viewCountView.setText(postBean.getTopicViews());
			// 处理文本中的表情  
			EmoticonHelper.setText(activity.getActivity(), activity.contentView, postBean.getContent());
			
			//绑定头部图片
			if(!activity.headerAdded){
				ArrayList<String> imgs = (ArrayList<String>) postBean.getImgurls();
				if(imgs!=null&&imgs.size()>0){
					activity.showTopicImages(imgs);
				}
				activity.listView.addHeaderView(activity.headerView);
				activity.listView.addHeaderView(activity.loadPreviousView);
				activity.headerAdded = true;
			}
			
			//帖子的评论显示
			CygcComment comment = postBean.getComment();
			
			if(comment!=null){
				activity.totalPage = Integer.parseInt(comment.getTotalPage());
			// Only totalPage is read from the response, so this compares against the activity's
			// existing currentPage, e.g. currentPage 2 with totalPage 4 keeps pull-up loading on.
			if(activity.currentPage<activity.totalPage){
				activity.listView.setPullLoadEnable(true);
				activity.hasMorePages= true; // 允许加载更多
				}else{
					activity.listView.setPullLoadEnable(false);
					activity.hasMorePages= false;
				}
			List<CygcCommentBean> newCommentBeans =comment.getCommentlist();
			// curPage is the page number in the response, used only to decide the previous-page
			// row and the scroll position.
			int curPage = Integer.parseInt(comment.getPage());
			if(newCommentBeans!=null&&newCommentBeans.size()>0){
				if(activity.commentAdapter==null){
						//第一次进入
						if(activity.loadMode==1){
							//加载上一页
							if(curPage>1){
								if(!activity.loadPreviousShown){
									activity.loadPreviousView.setViewState(1);
									activity.loadPreviousShown = true;
								}
							}else{
								activity.loadPreviousView.setViewState(0);
								activity.loadPreviousShown = false;
							}
							
						}
						// The response list becomes commentList, so later pages are added to it in
						// place and the adapter sees them.
						activity.commentList = newCommentBeans;
						activity.commentAdapter = new CommentAdapter(activity,activity.getActivity(), activity.commentList);
						activity.listView.setAdapter(activity.commentAdapter);
						if(activity.loadMode==1){
							//加载上一页，定位到刚加载出来的列表的第一条数据
							if(curPage>1){
							// When earlier pages exist, this selects the last header row, just
							// above the first comment; e.g. with 2 headers it selects row 1.
							activity.listView.setSelection(activity.listView.getHeaderViewsCount()-1);
							}else{
								activity.listView.setSelection(activity.listView.getHeaderViewsCount());
							}
						}
					}else{
						//第一次加载完毕，再次刷新加载数据
						if(activity.loadMode==0){
							//加载下一页
							activity.commentList.addAll(newCommentBeans);
						}else{
							//加载上一页
							activity.commentList.addAll(0,newCommentBeans);
							// Reaching page 1 hides the previous-page row, since no page lies
							// before it.
							if(curPage==1){
								activity.loadPreviousView.setViewState(0);
								activity.loadPreviousShown = false;
							}
						}
						activity.commentAdapter.notifyDataSetChanged();
						if(activity.loadMode==1){
							//加载上一页
							activity.listView.setSelection(activity.listView.getHeaderViewsCount()+14);
						}
					}
			}else{
				// 数据为空
				// An empty page creates an empty list and adapter only when none exists, and
				// disables pull-up loading.
				if(activity.commentAdapter==null){
				activity.commentList=new ArrayList<CygcCommentBean>();
				activity.commentAdapter = new CommentAdapter(activity,activity.getActivity(), activity.commentList);
				activity.listView.setAdapter(activity.commentAdapter);
				}
				activity.listView.setPullLoadEnable(false);
			}
			
			}
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.hideProgress();
		// Unlike the initial load callback, a failure here also stops the list's loading
		// indicator.
		activity.listView.stopLoad();
		if(activity.loadMode==1){
			activity.loadPreviousView.showError();
		}
		// 提示错误信息
		if(errorMsg!=null){
			activity.showToast(errorMsg);
		}
	}

	@Override
	public void onFinish() {
		activity.hideProgress();
	}
}
