/*
 * Builds each row of the topic-detail comment list from a CygcCommentBean: author, date, praise
 * count, content or a status notice, attached images and nested reply rows. getView binds one
 * click listener per action, each holding this adapter and the row's bean, and those listeners
 * call back into the owning SmartBusCygcTopicDetailActivity to delete, praise, reply and open
 * profiles or images. Replies after the third start hidden, and the bean's showAllReply flag keeps
 * the expanded or folded choice across rebuilds of the row.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcReplyBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.EmoticonHelper;
import com.cmcc.wificity.views.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

final class CommentAdapter extends ArrayAdapter<CygcCommentBean>
{
  final SmartBusCygcTopicDetailActivity activity;
  private LayoutInflater inflater;

  public CommentAdapter(SmartBusCygcTopicDetailActivity activity, Context context, List list)
  {
    super(context, 0, list);
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Appends one inflated row per reply to replyLayout, in list order, then a toggle label when
   * there are more than three. Reply rows are tagged "0" for the first three and "1" for later
   * ones, and the label is tagged "-1"; ToggleRepliesClickListener uses these tags to find the
   * foldable rows.
   */
  private void addReplyViews(LinearLayout replyLayout, List<CygcReplyBean> replies, String postId, CygcCommentBean comment)
  {
    for (int i = 0; i < replies.size(); i++)
    {
      CygcReplyBean reply = replies.get(i);
      View replyView = this.inflater.inflate(2130968698, null);
      TextView contentText = (TextView)replyView.findViewById(2131624191);
      TextView deleteText = (TextView)replyView.findViewById(2131624572);
      // The delete link is offered only on replies whose user id equals the logged-in user's id; 0
      // and 8 are View.VISIBLE and View.GONE.
      if (reply.getUserid().equals(BusPlusHelper.getUserId()))
        deleteText.setVisibility(0);
      else
        deleteText.setVisibility(8);
      deleteText.setOnClickListener(new DeleteReplyClickListener(this, reply));
      // Status "1" overrides the ownership check above: the delete link is hidden again, and the
      // content is replaced by a deleted notice with no reply-to listener attached.
      if ("1".equals(reply.getStatus()))
      {
        deleteText.setVisibility(8);
        contentText.setTextColor(-6710887);
        contentText.setText("评论已删除");
      }
      else
      {
        EmoticonHelper.setText(this.activity.getActivity(), contentText, reply.getContent());
        contentText.setOnClickListener(new ReplyToClickListener(this, reply, postId));
      }
      TextView nameText = (TextView)replyView.findViewById(2131624570);
      TextView dateText = (TextView)replyView.findViewById(2131624571);
      nameText.setText(reply.getUsername() + "：");
      nameText.setOnClickListener(new OpenUserInfoClickListener(this, reply));
      dateText.setText(reply.getDate());
      // replies after the third are folded unless the comment shows all of them
      if (i > 2)
      {
        if (comment.isShowAllReply())
          replyView.setVisibility(0);
        else
          replyView.setVisibility(8);
        // With five replies, indices 3 and 4 land here: they are tagged "1" and shown only when
        // showAllReply is true, while indices 0 to 2 stay visible and are tagged "0".
        replyView.setTag("1");
      }
      else
      {
        replyView.setTag("0");
      }
      replyLayout.addView(replyView);
    }
    if (replies.size() > 3)
    {
      // Counted before the toggle label is added, so the listener's loop over the first childCount
      // children never reaches the label itself.
      int childCount = replyLayout.getChildCount();
      TextView toggleText = (TextView)LayoutInflater.from(this.activity.getActivity()).inflate(2130968701, null);
      toggleText.setClickable(true);
      toggleText.setTag("-1");
      if (comment.isShowAllReply())
        toggleText.setText("收起回复");
      else
        toggleText.setText("查看更多回复");
      toggleText.setOnClickListener(new ToggleRepliesClickListener(this, toggleText, comment, childCount, replyLayout));
      replyLayout.addView(toggleText);
    }
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CygcCommentBean comment = getItem(position);
    List<CygcReplyBean> replies = comment.getReplylist();
    ArrayList<String> imageUrls = (ArrayList<String>)comment.getImgurls();
    // A new row is inflated on every call and convertView is not reused, so addReplyViews always
    // starts from the layout's own children and never adds replies onto a recycled row.
    View itemView = this.inflater.inflate(2130968697, null);
    GridView imageGrid = (GridView)itemView.findViewById(2131624565);
    RoundImageView headImage = (RoundImageView)itemView.findViewById(2131624497);
    ImageButton replyButton = (ImageButton)itemView.findViewById(2131624562);
    TextView dateText = (TextView)itemView.findViewById(2131624560);
    TextView deleteText = (TextView)itemView.findViewById(2131624563);
    TextView praiseText = (TextView)itemView.findViewById(2131624561);
    LinearLayout replyLayout = (LinearLayout)itemView.findViewById(2131624569);
    dateText.setText(comment.getDate());
    deleteText.setOnClickListener(new CommentDeleteClickListener2(this, comment));
    praiseText.setText(comment.getPraiseCount() + "");
    praiseText.setTag(comment.getPraiseCount() + "");
    // The left-hand drawable depends on isPraised; setBounds with the intrinsic size is needed
    // because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing for a
    // drawable without bounds.
    if (comment.isPraised())
    {
      Drawable drawable = this.activity.getResources().getDrawable(2130903740);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      praiseText.setCompoundDrawables(drawable, null, null, null);
    }
    else
    {
      Drawable drawable = this.activity.getResources().getDrawable(2130903739);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      praiseText.setCompoundDrawables(drawable, null, null, null);
    }
    TextView nameText = (TextView)itemView.findViewById(2131624554);
    TextView contentText = (TextView)itemView.findViewById(2131624191);
    TextView statusText = (TextView)itemView.findViewById(2131624564);
    String status = comment.getStatus();
    // Statuses "2" and "1" both hide content, delete, praise and reply and show the status view;
    // only "1" sets its text, so "2" shows whatever text the layout gives it.
    if ("2".equals(status))
    {
      contentText.setVisibility(8);
      statusText.setVisibility(0);
      deleteText.setVisibility(8);
      praiseText.setVisibility(8);
      replyButton.setVisibility(8);
    }
    else if ("1".equals(status))
    {
      contentText.setVisibility(8);
      statusText.setVisibility(0);
      statusText.setText("评论已删除");
      deleteText.setVisibility(8);
      praiseText.setVisibility(8);
      replyButton.setVisibility(8);
    }
    else
    {
      contentText.setVisibility(0);
      statusText.setVisibility(8);
      praiseText.setVisibility(0);
      replyButton.setVisibility(0);
      // Any other status counts as a live comment; only its author, matched by user id, sees the
      // delete link.
      if (comment.getUserid().equals(BusPlusHelper.getUserId()))
        deleteText.setVisibility(0);
      else
        deleteText.setVisibility(8);
      // The grid is made visible only for a non-empty URL list; its adapter and click listener
      // share that list, so a clicked position indexes into it.
      if ((imageUrls != null) && (imageUrls.size() > 0))
      {
        imageGrid.setVisibility(0);
        imageGrid.setAdapter(new ImageListAdapter(this.activity, this.activity.getActivity(), imageUrls));
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this, imageUrls));
      }
      if ((replies != null) && (replies.size() > 0))
      {
        replyLayout.setVisibility(0);
        addReplyViews(replyLayout, replies, comment.getPostid(), comment);
      }
      else
      {
        replyLayout.setVisibility(8);
      }
    }
    // Avatar, name, content and the input hint are bound for every status, including deleted ones
    // whose content view is already hidden.
    ImageLoader.getInstance().displayImage(comment.getHeadimg(), headImage, this.activity.avatarOptions);
    headImage.setOnClickListener(new UserInfoClickListener(this, comment));
    nameText.setText(comment.getUsername());
    EmoticonHelper.setText(this.activity.getActivity(), contentText, comment.getContent());
    LinearLayout replyInputLayout = (LinearLayout)itemView.findViewById(2131624566);
    EditText replyInput = (EditText)itemView.findViewById(2131624567);
    replyInput.setHint("回复" + comment.getUsername() + ":");
    Button sendButton = (Button)itemView.findViewById(2131624568);
    nameText.setOnClickListener(new UserNameClickListener(this, comment));
    sendButton.setOnClickListener(new ReplySubmitClickListener(this, replyInput, replyInputLayout, comment));
    praiseText.setOnClickListener(new PraiseClickListener(this, comment, praiseText));
    replyButton.setOnClickListener(new ReplyToCommentClickListener(this, comment));
    return itemView;
  }
}
