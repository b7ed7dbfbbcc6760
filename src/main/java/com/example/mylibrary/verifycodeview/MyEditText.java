/*
 * Keeps the caret pinned after the last character and swallows a touch-down that comes within 500
 * ms of the one before. Every selection change, including taps and drags, is forced back to the
 * end of the text.
 */
package com.example.mylibrary.verifycodeview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Moving the caret anywhere else is undone at once, so text can only be edited at the end.
        setSelection(getText().length());
    }

    private long lastTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            // lastTime is updated even when a down is swallowed, so taps at 1000, 1300 and 1700 ms
            // are all consumed after the first.
            if (time - lastTime < 500) {
                lastTime = time;
                return true;
            } else {
                lastTime = time;
            }
        }
        return super.onTouchEvent(event);
    }
}
