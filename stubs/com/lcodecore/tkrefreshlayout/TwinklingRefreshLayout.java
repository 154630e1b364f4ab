// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which is not
// served here: a layout around its content with pull-to-refresh and pull-to-load-more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * Wraps a scrollable target. Pulling down further than the header height while the target is at
 * its top starts a refresh; pulling up further than the bottom height while it is at its end
 * starts a load-more. The header or footer shows until finishRefreshing or finishLoadmore.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int mTouchSlop;
    private final ProgressBar mFooter;
    private IHeaderView mHeader;
    private View mTarget;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private float mHeaderHeight = 80;
    private float mBottomHeight = 60;
    private int mState = IDLE;
    private float mDownY;
    private float mPull;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDrag;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressLayout(context);
        mFooter = new ProgressBar(context);
    }

    public void setHeaderView(IHeaderView headerView) {
        // Unlike the library, the new header is not added here until a refresh first shows it.
        removeView(mHeader.getView());
        mHeader = headerView;
    }

    /** The header always floats over the content here. */
    public void setFloatRefresh(boolean floatRefresh) {
    }

    /** The content never over-scrolls here. */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    /** Sets, in dp, how far a pull down must go to refresh. */
    public void setHeaderHeight(float headerHeight) {
        mHeaderHeight = headerHeight;
    }

    /** The header does not follow the finger here, so it has no maximum. */
    public void setMaxHeadHeight(float maxHeadHeight) {
    }

    /** Sets, in dp, how far a pull up must go to load more. */
    public void setBottomHeight(float bottomHeight) {
        mBottomHeight = bottomHeight;
    }

    /** The footer does not follow the finger here, so it has no maximum. */
    public void setMaxBottomHeight(float maxBottomHeight) {
    }

    public void setTargetView(View targetView) {
        mTarget = targetView;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /**
     * Starts a refresh on the next frame, whether or not pulling to refresh is enabled.
     */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void finishRefreshing() {
        if (mState == REFRESHING) {
            mState = IDLE;
            // The header is hidden at once here; the library animates it back out of view.
            mHeader.getView().setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        if (mState == LOADING) {
            mState = IDLE;
            // The footer is also hidden at once here, with no animation back.
            mFooter.setVisibility(GONE);
        }
    }

    private void refresh() {
        mState = REFRESHING;
        show(mHeader.getView(), Gravity.TOP);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void loadMore() {
        mState = LOADING;
        show(mFooter, Gravity.BOTTOM);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private void show(View view, int gravity) {
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    gravity | Gravity.CENTER_HORIZONTAL));
        }
        view.setVisibility(VISIBLE);
        view.bringToFront();
    }

    private boolean canScroll(int direction) {
        View target = mTarget != null ? mTarget : getChildAt(0);
        return target != null && ViewCompat.canScrollVertically(target, direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows a gesture and starts a refresh or load-more when it is released far enough.
     * Returns whether the gesture is a pull this layout handles.
     */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mPull = ev.getY() - mDownY;
                if (mDrag == 0 && mState == IDLE) {
                    if (mPull > mTouchSlop && mEnableRefresh && !canScroll(-1)) {
                        mDrag = 1;
                    } else if (mPull < -mTouchSlop && mEnableLoadmore && !canScroll(1)) {
                        mDrag = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float density = getResources().getDisplayMetrics().density;
                if (mDrag == 1 && mEnableRefresh && mPull >= mHeaderHeight * density) {
                    refresh();
                } else if (mDrag == -1 && -mPull >= mBottomHeight * density) {
                    loadMore();
                }
                mDrag = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDrag = 0;
                break;
        }
        return mDrag != 0;
    }
}
