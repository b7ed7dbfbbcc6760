package com.valbenex.APP.View.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled past its top and bottom edges by up to 200dp and springs back
 * when released.
 */
public class FlexiScrollView extends ScrollView {
    private static final int MAX_Y_OVERSCROLL_DISTANCE = 200;

    private int mMaxYOverscrollDistance;

    public FlexiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxYOverscrollDistance = (int) (getResources().getDisplayMetrics().density * MAX_Y_OVERSCROLL_DISTANCE);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, mMaxYOverscrollDistance, isTouchEvent);
    }
}
