// Stand-in for the Handmark PullToRefresh library (served only as an apklib): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a refreshable view. Pulling down at its start (or up at its end, as the mode permits) by
 * at least 60dp and releasing starts a refresh, which lasts until onRefreshComplete. The stand-in
 * reads no XML attributes: its mode starts as BOTH.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has DISABLED and MANUAL_REFRESH_ONLY; this stub has only these
     * three, so a pull cannot be switched off through setMode here.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The indicator at the start (header) and at the end (footer) of the refreshable view. */
    protected final LoadingLayout mHeaderLayout;
    protected final LoadingLayout mFooterLayout;
    T mRefreshableView;
    private Mode mMode = Mode.BOTH;
    private Mode mCurrentMode;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        mHeaderLayout = new LoadingLayout(context);
        mFooterLayout = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the wrapped view; the loading layouts already exist when this runs. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * This stub clears the flag and hides both indicators even when no refresh is running. The
     * library resets its state only while it is refreshing.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLayout.hide();
        mFooterLayout.hide();
    }

    /** The labels of the start indicator, the end indicator, or both. */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) mHeaderLayout.pullLabel = pullLabel;
                if (includeEnd) mFooterLayout.pullLabel = pullLabel;
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) mHeaderLayout.refreshingLabel = refreshingLabel;
                if (includeEnd) mFooterLayout.refreshingLabel = refreshingLabel;
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) mHeaderLayout.releaseLabel = releaseLabel;
                if (includeEnd) mFooterLayout.releaseLabel = releaseLabel;
            }
        };
    }

    private void startRefresh(Mode direction) {
        mRefreshing = true;
        LoadingLayout layout = direction == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        layout.show(layout.refreshingLabel);
        if (mOnRefreshListener2 == null) {
            return;
        }
        if (direction == Mode.PULL_FROM_START) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        } else {
            mOnRefreshListener2.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mCurrentMode = Mode.PULL_FROM_START;
                    mDragging = true;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mCurrentMode = Mode.PULL_FROM_END;
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return false;
        }
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        boolean farEnough = Math.abs(ev.getY() - mDownY) >= mTriggerDistance;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                layout.show(farEnough ? layout.releaseLabel : layout.pullLabel);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (farEnough && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(mCurrentMode);
                } else {
                    layout.hide();
                }
                break;
        }
        return true;
    }

    /** A one-line indicator that is hidden until a pull or a refresh shows one of its labels. */
    protected static class LoadingLayout extends TextView {
        CharSequence pullLabel;
        CharSequence refreshingLabel;
        CharSequence releaseLabel;

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            setVisibility(GONE);
        }

        /**
         * The label appears in place and the wrapped view never moves. In the library, the header
         * or footer is scrolled into view and follows the finger as it pulls.
         */
        void show(CharSequence label) {
            setText(label);
            setVisibility(VISIBLE);
        }

        void hide() {
            setVisibility(GONE);
        }
    }
}
