/*
 * Draws a row of short, evenly spaced lines that fade toward both ends, plus a taller middle
 * marker, and turns horizontal drags into a scroll offset. onTouchEvent tracks the last touch X,
 * and scrollBy adds each move's distance to totalScroll and requests a redraw. onDraw then shifts
 * the lines by totalScroll modulo the line spacing, so they appear to roll. A ScrollingListener,
 * if set, is told when a drag starts, at each step and when it finishes.
 */
package com.yalantis.ucrop.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yalantis.ucrop.R;

/**
 * Horizontal wheel of lines that reports horizontal drag distance to a {@link ScrollingListener}.
 */
public class HorizontalProgressWheelView extends View {

    private ScrollingListener scrollingListener;

    private float lastTouchX;
    /**
     * Shrinks when the finger moves right and grows when it moves left, with no bound in either
     * direction.
     */
    private float totalScroll;

    private int lineWidth, lineHeight;
    private int middleLineColor;
    private int lineMargin;
    /**
     * Set on the first nonzero move, so onScrollStarted fires once until the flag is cleared
     * again.
     */
    private boolean scrolling;
    private Paint linePaint;
    private final Rect clipBounds = new Rect();

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public HorizontalProgressWheelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    public void setMiddleLineColor(int middleLineColor) {
        this.middleLineColor = middleLineColor;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - lastTouchX;
                // A move with zero distance neither starts a scroll nor reaches the listener.
                if (distance != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        if (scrollingListener != null) {
                            scrollingListener.onScrollStarted();
                        }
                    }
                    scrollBy(event, distance);
                }

                break;

            case MotionEvent.ACTION_UP:
                // The flag is cleared only inside this listener check, so with no listener set it
                // stays true after the first drag.
                if (scrollingListener != null) {
                    scrolling = false;
                    scrollingListener.onScrollFinished();
                }
                break;
        }
        // Consuming every event, DOWN included, is what lets the view receive the later MOVE and
        // UP events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.getClipBounds(clipBounds);
        // For example, a width of 300 with a lineMargin of 8 and a lineWidth of 2 gives a step of
        // 10 and 30 lines.
        int totalItems = clipBounds.width() / (lineMargin + lineWidth); // quantity of visible items

        // Java's remainder keeps the sign of totalScroll, so a negative scroll shifts the lines
        // right by up to one step.
        float deltaX = totalScroll % (float) (lineMargin + lineWidth); // distance between 0 and current X
        // The color is reset every frame because the middle line below leaves middleLineColor on
        // the shared paint.
        linePaint.setColor(getResources().getColor(R.color.ucrop_color_progress_wheel_line));

        int alpha = 0;
        for (int i = 0; i < totalItems; i++) {
            if (i < totalItems / 4) {
                alpha = (int) (255 * (i / (float) (totalItems / 4)));
            } else if (i > totalItems * 3 / 4) {
                alpha = (int) (255 * ((totalItems - i) / (float) (totalItems / 4)));
            } else {
                alpha = 255;
            }

            linePaint.setAlpha(alpha);

            // The side lines span half of lineHeight around the vertical center, while the middle
            // marker below spans all of it.
            canvas.drawLine(clipBounds.left - deltaX + i * (lineWidth + lineMargin), clipBounds.centerY() - lineHeight / 4.0F,
                    clipBounds.left - deltaX + i * (lineWidth + lineMargin), clipBounds.centerY() + lineHeight / 4.0F,
                    linePaint);
        }

        linePaint.setColor(middleLineColor);
        canvas.drawLine(clipBounds.centerX(), clipBounds.centerY() - lineHeight / 2.0F,
                clipBounds.centerX(), clipBounds.centerY() + lineHeight / 2.0F,
                linePaint);
    }

    private void scrollBy(MotionEvent event, float distance) {
        // For example, moving from x 100 to x 112 gives a distance of 12, totalScroll drops by 12,
        // and the listener gets -12 as its delta.
        totalScroll -= distance;
        postInvalidate();
        // Updating lastTouchX makes each MOVE distance relative to the previous event rather than
        // to the DOWN point.
        lastTouchX = event.getX();
        if (scrollingListener != null) {
            scrollingListener.onScroll(-distance, totalScroll);
        }
    }

    private void init() {
        // The middle marker starts in the same color as the side lines until setMiddleLineColor
        // changes it.
        middleLineColor = ContextCompat.getColor(getContext(), R.color.ucrop_color_progress_wheel_line);
        lineWidth = getContext().getResources().getDimensionPixelSize(R.dimen.ucrop_width_horizontal_wheel_progress_line);
        lineHeight = getContext().getResources().getDimensionPixelSize(R.dimen.ucrop_height_horizontal_wheel_progress_line);
        lineMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ucrop_margin_horizontal_wheel_progress_line);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke width equals lineWidth, so each line is lineWidth pixels thick and the
        // drawing step is lineWidth + lineMargin.
        linePaint.setStrokeWidth(lineWidth);
    }

    /**
     * Scrolling listener for {@link HorizontalProgressWheelView}
     */
    public interface ScrollingListener {

        /**
         * Notifies listener that user scrolled the view
         *
         * @param delta       delta between last touch X and current touch X
         * @param totalDistance total scrolled distance
         */
        void onScroll(float delta, float totalDistance);

        /**
         * Notifies listener that scrolling was started
         */
        void onScrollStarted();

        /**
         * Notifies listener that scrolling was finished
         */
        void onScrollFinished();
    }
}
