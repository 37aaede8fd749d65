/*
 * A ListView that asks its paged adapter for the next page when scrolling stops at the bottom or
 * the last row is selected. It also lets a row's content view be dragged right and slid off screen
 * to remove it. The adapter reports loading back through the ListLoadListener methods, which add
 * or remove a loading footer or an error footer with a retry button. Touch handling is split:
 * dispatchTouchEvent records the pressed row and decides when a drag counts as a slide,
 * onTouchEvent moves the row, and computeScroll animates it out and reports its position to the
 * listener given to setRemoveListener.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.core.views.ListLoadListener;
import com.cmcc.wificity.bus.core.views.ListStateListener;
import com.cmcc.wificity.bus.core.views.PagedListAdapter;

/**
 * 拉动到最底端有＂正在加载框＂的可滑动删除的listview，继承的是listview。
 * 加载框采用的是:LoadingFooterView
 */
public class AutoLoadSlideCutListView extends ListView implements AbsListView.OnScrollListener,
        AdapterView.OnItemSelectedListener, ListLoadListener, ListStateListener {
    private ListStateListener networkWatcher;

     /**
      * Set only through setAdapter, which accepts nothing but a PagedListAdapter; until then it is
      * null, and the scroll-idle check skips loading.
      */
     PagedListAdapter<?> adapter;
    /**
     * 滑动删除
     */
    private int downX;
    private int downY;
    /**
     * Adapter position of the pressed row, or AdapterView.INVALID_POSITION when the press missed
     * every row; it is passed to the remove listener once a slide-out ends.
     */
    private int touchPosition;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * The child with id content_view inside the pressed row; it is what scrolls, so every row
     * layout needs such a child.
     */
    private View contentView;
    /**
     * Set on ACTION_MOVE once a drag qualifies as horizontal. While true, onTouchEvent handles the
     * gesture itself, and its ACTION_UP branch clears the flag.
     */
    private boolean isSliding = false;
    private int screenWidth;
    private OnIndexChangedListener removeListener;
    private RemoveDirection removeDirection;
    /**
     * Distance in pixels a finger must move before the drag counts as movement, scaled for screen
     * density.
     */
    private int touchSlop;

    public AutoLoadSlideCutListView(Context context) {
        this(context, null);
    }

    public AutoLoadSlideCutListView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public AutoLoadSlideCutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 初始化一些ListView；
        setOnScrollListener(this);
        setOnItemSelectedListener(this);
        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(true);

        // 设置底部加载View
        loadingFooter = new LoadingFooterView(this, context);
        // The error footer's retry button gets footerClickListener, which is already set because
        // field initializers run before the constructor body.
        RetryErrorView errorFooter = new RetryErrorView(this, context);
        View footerView = null;
        int buttonId = errorFooter.getButtonId();
        if (errorFooter != null) {
            footerView = errorFooter.findViewById(buttonId);
            if (footerView != null) {
                footerView.setOnClickListener(footerClickListener);
            }
        }
        endFooter = errorFooter;

        setNetworkStateWatcher(this);

        // 滑动删除
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Full display width in pixels: half of it is the drag distance that commits a removal,
        // and all of it is how far a removed row travels.
        screenWidth = wm.getDefaultDisplay().getWidth();
        // 生成一个Scroller，使View实现滚动用，Scroller需要配合computeScroller()函数实现View的滚动
        scroller = new Scroller(context);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Creates the tracker lazily on first use and feeds it the event; it is released again on
     * ACTION_UP.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            // 获得一个VelocityTracker实例，并将其与用户触屏事件联系起来
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 释放之前获得的VelocityTracker
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // 第一个可见条目的位置
    int firstVisibleItem;
    // 可见条目数
    int visibleItemCount;
    // 总的条目总数
    int totalItemCount;

    private final OnClickListener footerClickListener = new AutoLoadClickListener(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PagedListAdapter<?> adapter2 = adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PagedListAdapter<?> adapter2 = adapter;
    }

    private View loadingFooter;
    private View endFooter;

    /**
     * Animates the content view right until it is off screen: with a 1080-pixel screen and scrollX
     * -600, delta is 480, so it scrolls from -600 to -1080 over 480 ms. computeScroll then
     * completes the removal.
     */
    private void slideOutItem() {
        removeDirection = RemoveDirection.RIGHT;
        int delta = screenWidth + contentView.getScrollX();
        // 调用startScroll设置一些滚动的参数，我们在computeScroll()函数中调用scrollTo来滚动item
        scroller.startScroll(contentView.getScrollX(), 0, -delta, 0,
                Math.abs(delta));
        postInvalidate(); // 刷新itemView
    }

    /**
     * Horizontal velocity in pixels per second, positive meaning rightward, read from the tracker
     * obtained on ACTION_DOWN.
     */
    private int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) velocityTracker.getXVelocity();
        return velocity;
    }

    /**
     * 选中最后一条时加载下一页
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView,
                               View view, int position, long id) {
        PagedListAdapter<?> adapter2 = adapter;
        // Fires when the selection lands on the last row, for example through keys, reusing the
        // scroll range cached by onScroll; getCount includes footers.
        if (position == getCount() - 1) {
            adapter2.loadPage(firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Cached because onScrollStateChanged and onItemSelected do not receive these values.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        PagedListAdapter<?> adapter2 = adapter;
        if (adapter2 != null
                && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // True when the last visible row is the last one counted, footers included; e.g. first
            // 10, visible 8, count 18 loads the next page.
            boolean loadMore = firstVisibleItem + visibleItemCount == getCount();
            if (loadMore) {
                adapter2.loadPage(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    @Override
    public void onPageChanged(int page) {
    }

    /**
     * 设置网络加载状态
     *
     * @param watcher
     */
    public void setNetworkStateWatcher(ListStateListener watcher) {
        this.networkWatcher = watcher;
    }

    @Override
    public void onMoreStateChanged(boolean hasMore) {
        if (networkWatcher != null) {
            networkWatcher.onMoreStateChanged(hasMore);
        }
    }

    /**
     * Single-argument calls do nothing; this class adds its own footers through the three-argument
     * overload, which this override does not affect.
     */
    @Override
    public void addFooterView(View footerView) {
    }

    @Override
    public final void onLoadFinished() {
        // Removes the loading footer while any footer is present; ListView ignores removal of a
        // footer it does not hold.
        if (loadingFooter != null && getFooterViewsCount() > 0) {
            removeFooterView(loadingFooter);
        }
    }

    @Override
    public final void onLoadStart() {
        // Added only when no footer is shown, so these callbacks never add the loading and error
        // footers together. The footer is not selectable, and the list jumps to it.
        if (loadingFooter != null && getFooterViewsCount() == 0) {
            // 加载更多时响应
            addFooterView(loadingFooter, null, false);
            loadingFooter.setEnabled(false);
            loadingFooter.setClickable(false);
            setSelection(getCount() - 1);
        }
    }

    /**
     * 当异常时候执行
     */
    @Override
    public final void onNetworkError() {
        // Shows the error footer, whose retry button was wired in the constructor, only when no
        // footer is present, then scrolls to it.
        if (endFooter != null && getFooterViewsCount() == 0) {
            addFooterView(endFooter, null, false);
            setSelection(getCount() - 1);
        }
    }

    /**
     * 移掉
     */
    public final void removeEndFooter() {
        if (endFooter != null && getFooterViewsCount() > 0) {
            removeFooterView(endFooter);
        }
    }

    /**
     * 记录按下的位置和条目，判断是否开始横向滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 创建或获取速度检测器
                trackVelocity(event);
                // While a slide-out animation is still running, the new press is passed on without
                // replacing touchPosition or contentView, which computeScroll still needs.
                if (!scroller.isFinished()) {
                    return super.dispatchTouchEvent(event);
                }
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchPosition = pointToPosition(downX, downY);

                if (touchPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(event);
                }

                // The row view is found by its offset from the first visible position, because
                // getChildAt indexes only on-screen children.
                View view = getChildAt(touchPosition - getFirstVisiblePosition());
                contentView = view.findViewById(R.id.content_view);
                break;
            case MotionEvent.ACTION_UP:
                // The event is dispatched first so that a sliding onTouchEvent can still read the
                // tracker; the tracker is released only afterwards.
                result = super.dispatchTouchEvent(event);
                recycleVelocityTracker();
                return result;
            case MotionEvent.ACTION_MOVE:
                int scrollVelocity = getScrollVelocity();
                // A drag becomes a slide when horizontal speed exceeds 200 px/s in either
                // direction, or when it has moved right by more than touchSlop while staying
                // within touchSlop vertically.
                if (Math.abs(scrollVelocity) > 200
                        || (event.getX() - downX > touchSlop && Math
                        .abs(event.getY() - downY) < touchSlop)) {
                    isSliding = true;
                }
                break;
        }
        result = super.dispatchTouchEvent(event);
        return result;
    }

    /**
     * 横向滑动时由自身处理，否则交给ListView处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // Slide gestures are consumed here; anything else, including a press that missed all rows,
        // goes to normal ListView scrolling.
        if (isSliding && touchPosition != AdapterView.INVALID_POSITION) {
            trackVelocity(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getX();
                    // Incremental scroll: a move from x 300 to 320 gives deltaX -20, shifting the
                    // content 20 px right as scrollX falls, and downX becomes 320 for the next
                    // move.
                    int deltaX = downX - moveX;
                    downX = moveX;
                    contentView.scrollBy(deltaX, 0); // 这里是实现增量的滚动

                    // The row switches background once it has moved right by at least half the
                    // screen width (scrollX at or below -540 on a 1080-pixel screen), the same
                    // threshold ACTION_UP uses for removal.
                    if (contentView.getScrollX() <= -screenWidth / 2) {
                        contentView.setBackgroundResource(R.drawable.common_list_item_bg_little);
                        postInvalidate();
                    } else {
                        contentView.setBackgroundResource(R.drawable.common_list_item_bg_press);
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int velocityX = getScrollVelocity();
                    // A rightward fling above 200 px/s removes the row whatever the distance;
                    // releases between -200 and 200 px/s fall back to the half-screen distance
                    // test.
                    if (velocityX > 200) { // 向右快速滑动
                        slideOutItem();
                    } else if (velocityX < -200) { // 向左快速滑动，不处理

                    } else { // 速度没达到200或-200，要看滑动的距离是否符合条件
                        if (contentView.getScrollX() <= -screenWidth / 2) {
                            slideOutItem();
                        } else { // 缩回去
                            // Snaps back without animation, and because the scroller is not
                            // started the remove listener is not called.
                            contentView.scrollTo(0, 0);
                        }
                    }

                    recycleVelocityTracker();
                    isSliding = false;
                    break;
            }
            result = true;
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public void computeScroll() {
        // Applies each animation step to the content view. On the last step the row is scrolled
        // back to 0 and the listener receives the position that slid out; a missing listener
        // throws NullPointerException at that point.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (removeListener == null) {
                    throw new NullPointerException(
                            "RemoveListener is null, we should called setRemoveListener()");
                }
                contentView.scrollTo(0, 0);
                removeListener.onIndexChanged(touchPosition);
            }
        }
    }

    // 设置adapter
    @Override
    public void setAdapter(ListAdapter adapter) {

        // Only a PagedListAdapter is accepted; null or any other adapter throws
        // IllegalArgumentException.
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter must not be null");
        }

        if (!(adapter instanceof PagedListAdapter<?>)) {
            throw new IllegalArgumentException(
                    "This adapter must be AutoLoadAdapter or the subclass of AutoLoadAdapter");
        }

        PagedListAdapter<?> pagedAdapter = (PagedListAdapter<?>) adapter;

        // The loading footer is added before super.setAdapter so ListView wraps the adapter for
        // footers, and both footers are removed right after. onNetworkError finds a footer already
        // present and adds nothing.
        onLoadStart();
        onNetworkError();
        super.setAdapter(pagedAdapter);
        onLoadFinished();
        removeEndFooter();
        // From here on the adapter reports load start, finish and errors back to this view.
        pagedAdapter.setListener((ListLoadListener) this);
        this.adapter = pagedAdapter;
    }

    public void setRemoveListener(OnIndexChangedListener l) {
        this.removeListener = l;
    }


}
