/*
 * Draws a vertical wheel of strings centred on a selected index, shrinking and fading items by
 * their distance from the middle. A drag accumulates scrollOffset and, each time it passes half an
 * item height, moves the selection one step, by rotating the list in loop mode or by changing
 * selectedIndex otherwise. On release a Timer task posts a message every 10 ms to a handler, which
 * calls settleScroll on the handler's thread until the offset is zero and then reports the centre
 * item to the listener. Layout sizes come from onMeasure.
 */
package com.example.mylibrary.datepicker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.mylibrary.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

    private Context mContext;
    private Paint mPaint;
    /**
     * After setDataList this is the caller's own list, so loop-mode rotation reorders it in place.
     */
    private List<String> mDataList = new ArrayList<>();
    private int selectedIndex;

    private float mLastTouchY;
    /**
     * Pixel displacement of the centre item from centerY, positive downward.
     */
    private float scrollOffset;
    private float centerY;
    private float centerX;
    private float minTextSize;
    private float textSizeRange;
    private float itemHeight;
    private float itemHalfHeight;
    private float curveRadius;

    private int lightTextColor;
    private int darkTextColor;
    private boolean canScroll = true;
    private boolean canScrollLoop = true;
    private boolean canShowAnim = true;

    private OnSelectListener onSelectListener;
    private ObjectAnimator showAnimator;
    private Timer timer;
    private TimerTask scrollTask;
    private WeakHandler mHandler = new WeakHandler(this);

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        lightTextColor = ContextCompat.getColor(mContext, R.color.date_picker_text_light);
        darkTextColor = ContextCompat.getColor(mContext, R.color.date_picker_text_dark);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;
        curveRadius = getMeasuredHeight() / 4f;

        // Example for a 700 px tall view: base size 100, minTextSize about 45.5, textSizeRange
        // about 54.5, itemHeight about 127.3 and curveRadius 175.
        float baseTextSize = getMeasuredHeight() / 7f;
        minTextSize = baseTextSize / 2.2f;
        textSizeRange = baseTextSize - minTextSize;
        itemHeight = minTextSize * 2.8f;
        itemHalfHeight = itemHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Covers an empty list and an index left past the end of the list.
        if (selectedIndex >= mDataList.size()) {
            return;
        }

        final String selectedItem = mDataList.get(selectedIndex);
        drawText(canvas, lightTextColor, scrollOffset, selectedItem);

        // Items before the selection go above it at whole multiples of itemHeight and items after
        // go below; all are drawn, and those beyond the view are clipped by the canvas.
        for (int i = 1; i <= selectedIndex; i++) {
            String lastItem = mDataList.get(selectedIndex - i);
            drawText(canvas, darkTextColor, scrollOffset - i * itemHeight, lastItem);
        }

        for (int i = 1; i < mDataList.size() - selectedIndex; i++) {
            String nextItem = mDataList.get(selectedIndex + i);
            drawText(canvas, darkTextColor, scrollOffset + i * itemHeight, nextItem);
        }
    }

    // 离中心越远，文字越小越透明
    private void drawText(Canvas canvas, int color, float offset, String text) {
        if (TextUtils.isEmpty(text)) return;
        // With curveRadius 175 and offset 127.3, scale = 1 - 0.727^2 ≈ 0.47, giving size ≈ 45.5 +
        // 54.5 × 0.47 ≈ 71 and alpha 120 + 63 = 183; at or beyond curveRadius scale clamps to 0,
        // so size and alpha bottom out at minTextSize and 120.
        double reduce = Math.pow(offset / curveRadius, 2);
        float scale = 1 - (float) reduce;
        scale = scale < 0 ? 0 : scale;
        final float textSize = minTextSize + textSizeRange * scale;
        mPaint.setTextSize(textSize);
        mPaint.setColor(color);
        mPaint.setAlpha(120 + (int) (scale * 135));
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // drawText takes a baseline, so subtracting the mean of the top and bottom metrics centres
        // the text box on centerY + offset.
        final float baseline = centerY + offset - (metrics.top + metrics.bottom) / 2;
        canvas.drawText(text, centerX, baseline, mPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With canScroll false, touches are rejected before onTouchEvent runs.
        return canScroll && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settling so the drag resumes from the current offset.
                stopScroll();
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float now = event.getY();
                final float offset = now - mLastTouchY;
                scrollOffset += offset;
                // Passing half an item downward brings the previous item to the centre, and
                // subtracting itemHeight keeps the offset continuous: 70 becomes 70 - 127.3 =
                // -57.3. In loop mode the list rotates and selectedIndex stays put.
                if (scrollOffset > itemHalfHeight) {
                    if (canScrollLoop) {
                        shiftLastToFirst();
                    } else {
                        // At an end in non-loop mode the offset keeps growing without a step, and
                        // settling later pulls it back to the same item.
                        if (selectedIndex == 0) {
                            mLastTouchY = now;
                            invalidate();
                            break;
                        }
                        selectedIndex--;
                    }
                    scrollOffset -= itemHeight;
                } else if (scrollOffset < -itemHalfHeight) {
                    if (canScrollLoop) {
                        shiftFirstToLast();
                    } else {
                        if (selectedIndex == mDataList.size() - 1) {
                            mLastTouchY = now;
                            invalidate();
                            break;
                        }
                        selectedIndex++;
                    }
                    scrollOffset += itemHeight;
                }
                mLastTouchY = now;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A release with no offset schedules no settling, so the listener is not called.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0;
                    break;
                }
                stopScroll();
                // Runs at once and then every 10 ms; the Timer is made lazily and reused across
                // gestures.
                scrollTask = new ScrollTask(mHandler);
                if (timer == null) {
                    timer = new Timer();
                }
                timer.schedule(scrollTask, 0, 10);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancelling the task ends further runs but not messages already posted; clearing scrollTask
     * makes those late settleScroll calls skip the listener, and purge drops the cancelled task
     * from the Timer queue.
     */
    private void stopScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.purge();
        }
    }

    /**
     * Rotates right, [a,b,c] to [c,a,b], so the item before the centre slot moves into it without
     * changing selectedIndex.
     */
    private void shiftLastToFirst() {
        if (!canScrollLoop || mDataList.isEmpty()) {
            return;
        }
        String lastItem = mDataList.get(mDataList.size() - 1);
        mDataList.remove(mDataList.size() - 1);
        mDataList.add(0, lastItem);
    }

    private void shiftFirstToLast() {
        if (!canScrollLoop || mDataList.isEmpty()) {
            return;
        }
        String firstItem = mDataList.get(0);
        mDataList.remove(0);
        mDataList.add(firstItem);
    }

    // 每次回弹10像素，直到回到中心位置
    private void settleScroll() {
        // Example: offset 35 steps to 25, 15, 5, then snaps to 0; the listener fires only on the
        // tick where a task is still active.
        if (Math.abs(scrollOffset) < 10) {
            scrollOffset = 0;
            if (scrollTask != null) {
                stopScroll();
                if (onSelectListener != null && selectedIndex < mDataList.size()) {
                    onSelectListener.onSelect(this, mDataList.get(selectedIndex));
                }
            }
        } else if (scrollOffset > 0) {
            scrollOffset -= 10;
        } else {
            scrollOffset += 10;
        }
        invalidate();
    }

    public void setDataList(List<String> dataList) {
        // Null or empty input is ignored, keeping the previous list and selection.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mDataList = dataList;
        selectedIndex = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= mDataList.size()) {
            return;
        }
        selectedIndex = index;
        if (canScrollLoop) {
            // Loop mode rotates the chosen item to index size/2 so there are items on both sides:
            // size 12 and index 2 give offset 4, four right rotations, and selectedIndex 6.
            int offset = mDataList.size() / 2 - selectedIndex;
            if (offset < 0) {
                for (int i = 0; i < -offset; i++) {
                    shiftFirstToLast();
                    selectedIndex--;
                }
            } else if (offset > 0) {
                for (int i = 0; i < offset; i++) {
                    shiftLastToFirst();
                    selectedIndex++;
                }
            }
        }

        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    /**
     * Built once and reused; a call during a run is ignored. Over 200 ms the view fades out and
     * grows to 1.3x, then returns.
     */
    public void startAnimation() {
        if (!canShowAnim) {
            return;
        }
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f)).setDuration(200);
        }
        if (!showAnimator.isRunning()) {
            showAnimator.start();
        }
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * Runs on the Timer thread and only posts a message; holding the handler weakly means the
     * Timer does not keep it reachable.
     */
    private static class ScrollTask extends TimerTask {

        private WeakReference<Handler> handlerRef;

        private ScrollTask(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = handlerRef.get();
            if (handler == null) {
                return;
            }
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the view; the weak reference lets a
     * pending message find the view gone and do nothing.
     */
    private static class WeakHandler extends Handler {

        private WeakReference<PickerView> viewRef;

        private WeakHandler(PickerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PickerView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.settleScroll();
        }
    }
}
