package com.example.mylibrary.NoScrollListview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its text at the character that no longer fits instead of at word
 * boundaries, so lines mixing Chinese, Latin and digits fill the width evenly. The text is
 * re-broken whenever the width changes.
 */
public class AutoSplitTextView extends TextView {
    /** The text as set, before line breaks were added. */
    private CharSequence mRawText;

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mRawText = text;
        super.setText(split(text, getWidth()), type);
    }

    @Override
    protected void onSizeChanged(final int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Posted, since setting text inside a layout pass would request another layout.
            post(new Runnable() {
                @Override
                public void run() {
                    AutoSplitTextView.super.setText(split(mRawText, w), BufferType.NORMAL);
                }
            });
        }
    }

    /** The text with a line break wherever the next character would pass the content width. */
    private CharSequence split(CharSequence text, int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (text == null || available <= 0) {
            return text;
        }
        TextPaint paint = getPaint();
        StringBuilder out = new StringBuilder();
        float lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                lineWidth = 0;
            } else if (c != '\r') {
                float cw = paint.measureText(String.valueOf(c));
                if (lineWidth > 0 && lineWidth + cw > available) {
                    out.append('\n');
                    lineWidth = 0;
                }
                lineWidth += cw;
            } else {
                continue;
            }
            out.append(c);
        }
        return out.toString();
    }
}
