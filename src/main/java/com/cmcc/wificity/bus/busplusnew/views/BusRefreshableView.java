/*
 * A vertical container that adds pull-to-refresh to the scrollable view placed after its header.
 * The constructor inflates the header and parks it above the top with a negative top margin.
 * onInterceptTouchEvent takes over a downward drag only when the child at index 1 is a ListView or
 * ScrollView at its top. onTouchEvent then lowers the header as the finger moves, and a release
 * past margin 0 starts a refresh through the ActionListener. The Scroller animates the margin,
 * computeScroll applies it, and hideHeader (also reached through onRefreshComplete and
 * finishRefresh) closes the header and allows the next refresh.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

public class BusRefreshableView extends LinearLayout
{
  private Context context;
  private ImageView arrowImage;
  private TextView statusText;
  private TextView timeText;
  private String pullText;
  private String releaseText;
  private ProgressBar progressBar;
  private Scroller scroller;
  /**
   * Header height and resting top margin in pixels: -100 keeps the 100-pixel header fully above
   * view, and computeScroll never lets the margin go lower.
   */
  private int hiddenTopMargin = -100;
  private Long lastRefreshTime = null;
  private int lastY;
  private boolean loading = false;
  private View headerView;
  private ActionListener refreshListener;
  private boolean refreshEnabled = true;
  /**
   * Set when onRetry is called and cleared by hideHeader or setRefreshEnabled(true), so each pull
   * fires at most one refresh until then.
   */
  private boolean isRefreshing=false;
 

  public BusRefreshableView(Context paramContext)
  {
    this(paramContext, null);
    this.context = paramContext;
  }

  public BusRefreshableView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
    this.scroller = new Scroller(this.context);
    this.headerView = LayoutInflater.from(this.context).inflate(R.layout.listview_header, null);
    this.arrowImage = ((ImageView)headerView.findViewById(R.id.list_head_arrowImageView));
    this.progressBar = ((ProgressBar)headerView.findViewById(R.id.list_head_progressBar));
    this.statusText = ((TextView)headerView.findViewById(R.id.list_head_StatusTextView));
    this.timeText = ((TextView)headerView.findViewById(R.id.list_head_lastUpdatedTextView));
    // Width -1 is MATCH_PARENT; the height is 100, the negated hidden margin.
    LayoutParams localLayoutParams = new LayoutParams(-1, -hiddenTopMargin);
    localLayoutParams.topMargin = hiddenTopMargin;
    localLayoutParams.gravity = Gravity.CENTER;
    addView(headerView, localLayoutParams);
    this.pullText = this.context.getResources().getString(R.string.ad_pull_to_refresh);
    this.releaseText = this.context.getResources().getString(R.string.ad_release_to_refresh);
  }

  private void setRefreshText(String paramString)
  {
  }

  private void setRefreshTime(Long paramLong)
  {
  }

  public final void hideHeader()
  {
    int i = ((LinearLayout.LayoutParams)headerView.getLayoutParams()).topMargin;
    this.arrowImage.setVisibility(View.VISIBLE);
    this.timeText.setVisibility(View.VISIBLE);
    // Animates the margin down by 100 from wherever it is: starting from 0 it ends at -100, and
    // from a lower start computeScroll clamps it at -100.
    this.scroller.startScroll(0, i, 0, hiddenTopMargin);
    invalidate();
    isRefreshing=false;
  }

  public final void onRefreshComplete()
  {
    hideHeader();
  }

  public final void finishRefresh()
  {
    hideHeader();
  }

  public void computeScroll()
  {
    // Copies each Scroller Y step into the header's top margin, never below -100, and redraws
    // until the animation ends.
    if (this.scroller.computeScrollOffset())
    {
      int i = this.scroller.getCurrY();
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.headerView.getLayoutParams();
      localLayoutParams.topMargin = Math.max(i, this.hiddenTopMargin);
      headerView.setLayoutParams(localLayoutParams);
      headerView.invalidate();
      invalidate();
    }
  }

  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    default:
      break;
    case MotionEvent.ACTION_DOWN /*0*/:
      // Raw screen coordinates are used, and they do not shift when the header margin moves this
      // layout's children.
      this.lastY = ((int)paramMotionEvent.getRawY());
      break;
    case MotionEvent.ACTION_MOVE /*2*/:
      int k = ((int)paramMotionEvent.getRawY()) - this.lastY;
      this.lastY = ((int)paramMotionEvent.getRawY());
      // Only a downward step of more than 6 px between two move events is considered; slower or
      // upward moves stay with the child.
      if (k > 6)
      {
        int m = 0;
        // Child 0 is the header, so the content is child 1.
        if (getChildCount() > 1)
        {
          View localObject = getChildAt(1);
          if (localObject != null)
            if ((localObject instanceof ListView))
            {
              // A ListView counts as at its top when position 0 is first and its top sits within 3
              // px of the top padding; a ScrollView counts when scrollY is 0. Returning true
              // routes the rest of the gesture to onTouchEvent.
              if ((localObject != null) && (((ListView)localObject).getChildCount() > 0) && (Math.abs(((ListView)localObject).getChildAt(0).getTop() - ((ListView)localObject).getListPaddingTop()) < 3) && (((ListView)localObject).getFirstVisiblePosition() == 0))
              {
                m = 1;
              }
              else
              {
                 m = 0;
              }
            }
            else if ((localObject instanceof ScrollView))
            {
              m = 0;
              if (((ScrollView)localObject).getScrollY() == 0)
                m = 1;
            }
        }
        if (m != 0)
          return true;
      }
    }
    return false;
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    int i = (int)paramMotionEvent.getRawY();
    switch (paramMotionEvent.getAction())
    {
    case MotionEvent.ACTION_DOWN /*0*/:
      this.lastY = i;
      break;
    case MotionEvent.ACTION_UP /*1*/:
      int topMargin = ((LinearLayout.LayoutParams)headerView.getLayoutParams()).topMargin;
      // A release with the header pulled below margin 0 shows the progress bar, animates the
      // margin to 0 so the header stays fully shown, and calls onRetry unless a refresh is already
      // running; e.g. margin 30 scrolls by -30 to 0.
      if (topMargin > 0)
      {
          topMargin = ((LinearLayout.LayoutParams)headerView.getLayoutParams()).topMargin;
        this.arrowImage.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.timeText.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        this.scroller.startScroll(0, topMargin, 0, 0-topMargin);
        invalidate();
        if (this.refreshListener != null && !isRefreshing){
        	this.refreshListener.onRetry();
        	isRefreshing=true;
        }
      }
      else
      {
          topMargin = ((LinearLayout.LayoutParams)headerView.getLayoutParams()).topMargin;
        // Otherwise the header slides up by 100 from its current margin, e.g. from -40 toward
        // -140, which computeScroll clamps to -100.
        this.scroller.startScroll(0, topMargin, 0, this.hiddenTopMargin);
        invalidate();
      }
      
      break;
    case MotionEvent.ACTION_MOVE /*2*/:
      // k is the finger's movement since the previous event; the block below runs whenever loading
      // is false.
      int k = i - this.lastY;
      if (((k < 6) && (k >= 0)) || (!this.loading))
      {
        if (refreshEnabled) {
          LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.headerView.getLayoutParams();
          if (k > 0)
          {
            // The header follows at 30% of the finger: a 20 px step moves the margin from -100 to
            // -94, so about 334 px of drag reveals the whole header. Upward moves leave the margin
            // unchanged.
            localLayoutParams.topMargin = ((int)(0.3F * k + localLayoutParams.topMargin));
            headerView.setLayoutParams(localLayoutParams);
            headerView.invalidate();
            invalidate();
          }
          this.timeText.setVisibility(View.VISIBLE);
          if (this.lastRefreshTime != null)
          {
            Long localLong = this.lastRefreshTime;
          }
          this.statusText.setVisibility(View.VISIBLE);
          this.arrowImage.setVisibility(View.VISIBLE);
          this.progressBar.setVisibility(View.GONE);
          
          // A margin above 0 means releasing now would refresh, so the text and arrow switch to
          // the release prompt.
          if (localLayoutParams.topMargin > 0)
          {
          	this.statusText.setText(R.string.ad_release_to_refresh);
              this.arrowImage.setImageResource(R.drawable.arrow_up_grey);
          }
          else
          {
          	this.statusText.setText(R.string.ad_pull_to_refresh);
              this.arrowImage.setImageResource(R.drawable.arrow_down_grey);
          }
        }
      }
      // Updated on every move, so each step is measured from the previous event, not from the
      // press.
      this.lastY = i;
      break;
    default:
      break;
    }
    // Every event is consumed, so touches reaching this handler do not pass on to the parent.
    return true;
  }
  
  /**
   * Disabling stops the header from following the finger, but interception and release handling
   * still run. Enabling also clears isRefreshing so the next pull can fire onRetry.
   */
  public void setRefreshEnabled(boolean refreshEnabled) {
      this.refreshEnabled = refreshEnabled;
      if (refreshEnabled)
        this.isRefreshing = false;
  }
  
  /**
   * 设置刷新事件监听器
   * @param listener
   */
  public void setRefreshListener(ActionListener listener) {
      // The listener's onRetry is the refresh callback.
      this.refreshListener = listener;
  }
}
