/*
 * Lets a scrolling page either scroll normally or, once switched off, turn finger drags into raw
 * vertical deltas for a ScrollListener. setScrollState turns normal scrolling off and stores a
 * position that is passed along with every report. On finger lift the listener gets the -10000
 * marker, normal scrolling resumes and the drag baseline resets.
 */
package com.example.mylibrary.page;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class Page extends NestedScrollView {
    private boolean scrollEnabled = true;
    /**
     * Set by setScrollState and passed unchanged as the second argument of every onScroll call.
     */
    private float y;
    /**
     * Raw Y of the previous move event; 0 means no sample yet, so a real raw Y of exactly 0 is
     * also treated as a fresh start.
     */
    private float lastRawY = 0;
    private ScrollListener scrollListener;

    public Page(Context context) {
        this(context, null);
    }

    public Page(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public Page(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewConfiguration.getTouchSlop();
    }

    public void setScrollAble(boolean enable) {
        scrollEnabled = enable;
    }

    public void setScrollState(boolean enable, float y) {
        this.scrollEnabled = enable;
        this.y = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While enabled, all touch handling is the normal nested scroll, and nothing is reported
        // to the listener.
        if (scrollEnabled) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // -10000 tells the listener that the finger was lifted
                if (null != scrollListener) scrollListener.onScroll(-10000, y);
                scrollEnabled = true;
                lastRawY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance;
                // The first move after a reset has no baseline, so it reports a fixed 1; for
                // example raw Y 300 then 280 reports 1, then -20.
                if (lastRawY == 0) {
                    distance = 1;
                    lastRawY = ev.getRawY();
                } else {
                    distance = ev.getRawY() - lastRawY;
                    lastRawY = ev.getRawY();
                }
                if (null != scrollListener) scrollListener.onScroll(distance, y);
                break;
        }
        // While disabled, every event is consumed, including down and cancel, which report
        // nothing.
        return true;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScroll(float opy, float sty);
    }
}
