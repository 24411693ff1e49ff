/*
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), written for this project from its callers.
 * A FrameLayout around its content (its first child in XML). Dragging down while nothing in the content can scroll
 * up, or up while nothing can scroll down (load more enabled), moves the content by half the finger's travel;
 * letting go past 50dp of content travel (100dp of finger travel) refreshes or loads more. While refreshing or
 * loading the content stays moved by 50dp and a spinner shows in the gap. autoRefresh() and a drag enter the
 * state at once and call the listener on the next main-looper turn (no listener: the state ends there);
 * finishRefresh()/finishLoadMore() leave it at once. Load more is off until enabled, or until a load-more
 * listener is set while setEnableLoadMore was never called. No headers/footers of the library's, no
 * animations, no XML attributes, no "no more data" state.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mSpinner;
    private ProgressBar mHeader;
    private ProgressBar mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    // 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise.
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSpinner = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mHeader = addSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mFooter = addSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setVisibility(GONE);
        addView(spinner, 0, new LayoutParams(mSpinner, mSpinner, gravity));
        return spinner;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    /** Registers the refresh callback only, even when given an OnRefreshLoadMoreListener. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void autoRefresh() {
        if (!mRefreshing && !mLoading && mEnableRefresh) {
            startRefresh();
        }
    }

    public void finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            moveContent(0);
        }
    }

    public void finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            moveContent(0);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        moveContent(mSpinner);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener == null) {
                    finishRefresh();
                } else if (mRefreshing) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        mLoading = true;
        moveContent(-mSpinner);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener == null) {
                    finishLoadMore();
                } else if (mLoading) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void moveContent(float y) {
        mContent.setTranslationY(y);
        mHeader.setVisibility(y > 0 ? VISIBLE : GONE);
        mFooter.setVisibility(y < 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows a gesture; returns whether it has become a pull of this layout. */
    private boolean track(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !mRefreshing && !mLoading) {
                    if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(mContent, 1)) {
                        mDragDirection = -1;
                    }
                }
                if (mDragDirection != 0) {
                    moveContent(mDragDirection * Math.max(0, mDragDirection * dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction != 0) {
                    moveContent(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction * dy / 2 >= mSpinner) {
                        if (direction > 0) {
                            startRefresh();
                        } else {
                            startLoadMore();
                        }
                    }
                    return true;
                }
                break;
        }
        return mDragDirection != 0;
    }

    /** Whether the view or anything inside it can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
