/*
 * Drives a two-state page switch inside a CoordinatorLayout: the view with id pageOne is slid up
 * by half the overscroll, and the attached view is kept directly beneath it. When the nested
 * scroll stops, the pull is compared with the gap dimension to either snap back or slide fully to
 * the other state, and the listener is told. A Scroller animates the slide, and ScrollAnimator
 * reposts itself on the handler to apply each step to pageOne's translationY. When the Page is in
 * manual touch mode, the distance comes from setScrollY instead of from the translation.
 */
package com.example.mylibrary.page;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.example.mylibrary.Resources;

import java.lang.ref.WeakReference;

public class PageBehavior extends CoordinatorLayout.Behavior {
    /**
     * status 1 means the first page rests at translation 0, and status 2 means it rests at minus
     * its height; mode 1 means the Page was switched to manual touch mode during this gesture;
     * offset sums unconsumed scroll for the current gesture only.
     */
    private int status = 1, offset = 0, scrollY = 0, mode = 0;
    private Scroller scroller;
    private WeakReference<View> pageRef, containerRef;
    /**
     * Pull distance in pixels that must be passed before a release switches state.
     */
    private float gapSize;
    private Handler handler;
    public PageStateListener listener;

    public PageBehavior(Context context, AttributeSet attr) {
        super(context, attr);
        scroller = new Scroller(context);
        handler = new Handler();
        gapSize = context.getResources().getDimensionPixelSize(Resources.Dimen.gap);
    }

    public void setOnPageChanged(PageStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the pageOne view is a dependency; both references are captured here, so later calls
        // need this to have run.
        if (dependency.getId() == Resources.ViewIds.pageOne) {
            pageRef = new WeakReference<>(dependency);
            containerRef = new WeakReference<>(child);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        child.layout(0, 0, parent.getWidth(), child.getMeasuredHeight());
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Keeps the attached view's top edge at pageOne's visual bottom, so it moves with every
        // translation change.
        child.setTranslationY(dependency.getMeasuredHeight() + dependency.getTranslationY());
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Stops any running slide so the new drag takes over; the posted ScrollAnimator then sees
        // the scroller finished and stops reposting.
        scroller.abortAnimation();
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (status == 1) {
            if (dyUnconsumed > 0) {
                View view = getPageView();
                // Dragging past the end of the first page moves it at half speed; for example, two
                // unconsumed steps of 40 give offset -80 and a translation of -40.
                offset -= dyUnconsumed;
                view.setTranslationY(offset * 0.5f);
            }
            // Once the page is already pulled up and the content scrolls back toward the top, the
            // drag is handed to the Page's manual mode together with its current translation.
            if (pageRef.get().getTranslationY() < 0 && dyConsumed < 0) {
                mode = 1;
                ((Page) pageRef.get()).setScrollState(false, pageRef.get().getTranslationY());
            }
        } else if (status == 2) {
            if (dyUnconsumed < 0) {
                View view = getPageView();
                offset += dyUnconsumed;
                // Measured from the fully hidden position; for example, an unconsumed -40 gives
                // offset -40 and a translation of minus the height plus 20.
                view.setTranslationY((int) (-view.getMeasuredHeight() - offset * 0.5));
            }
            if (pageRef.get().getTranslationY() > -pageRef.get().getHeight() && dyConsumed > 0) {
                mode = 1;
                ((Page) child).setScrollState(false, pageRef.get().getTranslationY());
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, View child, View target) {
        super.onStopNestedScroll(parent, child, target);
        // Offset is reset, so every gesture starts its half-speed drag from zero.
        offset = 0;
        View view = getPageView();
        float translationY = view.getTranslationY();
        if (status == 1) {
            if (mode == 0) {
                // For example, with a gap of 100 a release at -150 slides from -150 by
                // -(height-150), ending at minus the height, while a release at -60 slides back to
                // 0.
                if (translationY < -gapSize) {
                    scroller.startScroll(0, (int) translationY, 0, (int) (-view.getMeasuredHeight() - translationY));
                    status = 2;
                    if (listener != null) listener.toBottom();
                } else {
                    scroller.startScroll(0, (int) translationY, 0, (int) -translationY);
                }
            } else {
                mode = 0;
                if (scrollY < -gapSize) {
                    scroller.startScroll(0, scrollY, 0, -view.getMeasuredHeight() - scrollY);
                    status = 2;
                    if (listener != null) listener.toBottom();
                } else {
                    scroller.startScroll(0, scrollY, 0, -scrollY);
                }
            }
        } else if (status == 2) {
            if (mode == 0) {
                // In the second state, a pull down of less than the gap snaps back to the hidden
                // position; a larger pull slides pageOne back to 0.
                if (translationY < -view.getMeasuredHeight() + gapSize) {
                    scroller.startScroll(0, (int) translationY, 0, (int) (-view.getMeasuredHeight() - translationY));
                } else {
                    scroller.startScroll(0, (int) translationY, 0, (int) -translationY);
                    status = 1;
                    if (listener != null) listener.toTop();
                }
            } else {
                mode = 0;
                if (scrollY < -view.getMeasuredHeight() + gapSize) {
                    scroller.startScroll(0, scrollY, 0, -view.getMeasuredHeight() - scrollY);
                } else {
                    scroller.startScroll(0, scrollY, 0, -scrollY);
                    status = 1;
                    if (listener != null) listener.toTop();
                }
            }
        }
        // Posted after every stop; if no slide was started, the animator finds the scroller
        // finished and does nothing.
        handler.post(new ScrollAnimator());
    }

    private View getPageView() {
        return pageRef.get();
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public void backToTop() {
        View view = getPageView();
        float translationY = view.getTranslationY();
        // Acts only when the second state is showing outside manual mode, and resets both views'
        // content scroll before the slide.
        if (status == 2 && mode == 0) {
            containerRef.get().setScrollY(0);
            view.setScrollY(0);
            scroller.startScroll(0, (int) translationY, 0, (int) -translationY);
            status = 1;
            if (listener != null) listener.toTop();
        }
        handler.post(new ScrollAnimator());
    }

    public void scrollToBottom() {
        View view = getPageView();
        float translationY = view.getTranslationY();
        // The page's content scroll is moved before the state check, so it happens even when no
        // slide follows.
        view.setScrollY(view.getMeasuredHeight());
        if (status == 1 && mode == 0) {
            scroller.startScroll(0, (int) translationY, 0, (int) (-view.getMeasuredHeight() - translationY));
            status = 2;
            if (listener != null) listener.toBottom();
        }
        handler.post(new ScrollAnimator());
    }

    private class ScrollAnimator implements Runnable {
        @Override
        public void run() {
            // Reposts itself until the scroller reports the slide complete, moving pageOne once
            // per run.
            if (scroller.computeScrollOffset()) {
                getPageView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            }
        }
    }

    public interface PageStateListener {
        void toTop();

        void toBottom();
    }
}
