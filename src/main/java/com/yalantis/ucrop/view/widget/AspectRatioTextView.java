/*
 * Shows one crop aspect ratio as a centered label, either its title or "x:y", and draws a filled
 * dot under the text while the view is selected. The ratio comes from XML attributes at
 * construction or from an AspectRatio model, and both paths store x, y and their quotient and then
 * refresh the text. getAspectRatio can flip x and y in place. One active color drives both the dot
 * paint and the selected text color.
 */
package com.yalantis.ucrop.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.yalantis.ucrop.R;

import java.util.Locale;

/**
 * Text view that shows an aspect ratio title (or "x:y") and draws a dot under the text while selected.
 */
public class AspectRatioTextView extends TextView {

    /**
     * A pixel size from a dimension resource, which onDraw uses both as the dot's diameter and as
     * its offset above the bottom edge.
     */
    private int dotSize;
    private Paint dotPaint;
    private String title;
    private float ratioX;
    private float ratioY;
    /**
     * Holds ratioX / ratioY, or 0 when either side is 0, which avoids a float division that would
     * give infinity or NaN.
     */
    private float aspectRatio;
    private final Rect clipBounds = new Rect();

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initAttributes recycles this TypedArray, so the array must not be used after that call.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ucrop_AspectRatioTextView);
        initAttributes(attributes);
    }

    @TargetApi(21)
    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ucrop_AspectRatioTextView);
        initAttributes(attributes);
    }

    public void setActiveColor(int color) {
        applyActiveColor(color);
        invalidate();
    }

    /**
     * For example, x 16 and y 9 with no title give an aspect ratio of about 1.778 and the text
     * "16:9".
     */
    public void setAspectRatio(com.yalantis.ucrop.model.AspectRatio aspectRatio) {
        title = aspectRatio.getAspectRatioTitle();
        ratioX = aspectRatio.getAspectRatioX();
        ratioY = aspectRatio.getAspectRatioY();
        if (ratioX == 0 || ratioY == 0) {
            this.aspectRatio = 0;
        } else {
            this.aspectRatio = ratioX / ratioY;
        }
        updateText();
    }

    /**
     * With reverse true, the stored x and y are swapped and the text is updated, so the change
     * persists and two reversed calls restore the original; 4:3 returns 0.75 and shows "3:4".
     */
    public float getAspectRatio(boolean reverse) {
        if (reverse) {
            swapRatio();
            updateText();
        }
        return aspectRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            canvas.getClipBounds(clipBounds);
            // The radius uses integer division, so a dotSize of 5 gives a radius of 2.
            canvas.drawCircle((clipBounds.right - clipBounds.left) / 2.0F,
                    clipBounds.bottom - dotSize, dotSize / 2, dotPaint);
        }
    }

    private void initAttributes(TypedArray attributes) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        title = attributes.getString(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_title);
        ratioX = attributes.getFloat(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_x, 0);
        ratioY = attributes.getFloat(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_y, 0);
        if (ratioX == 0 || ratioY == 0) {
            aspectRatio = 0;
        } else {
            aspectRatio = ratioX / ratioY;
        }
        dotSize = getContext().getResources().getDimensionPixelSize(R.dimen.ucrop_size_dot_scale_text_view);
        // The paint must exist before applyActiveColor below, because that method skips the dot
        // color while the paint is null.
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        updateText();
        applyActiveColor(getResources().getColor(R.color.ucrop_color_widget_active));
        attributes.recycle();
    }

    private void applyActiveColor(int color) {
        if (dotPaint != null) {
            dotPaint.setColor(color);
        }
        // The selected state set comes first because the first matching set wins, and the empty
        // set {0} matches any state, giving the default widget color otherwise.
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {0}},
                new int[]{color, ContextCompat.getColor(getContext(), R.color.ucrop_color_widget)}));
    }

    private void swapRatio() {
        // A zero ratio is left untouched, so an unset side is never used as a divisor.
        if (aspectRatio != 0) {
            float tempRatio = ratioX;
            ratioX = ratioY;
            ratioY = tempRatio;
            aspectRatio = ratioX / ratioY;
        }
    }

    private void updateText() {
        // The int casts drop fractions, so 1.5 by 1 shows "1:1", and Locale.US keeps the digits
        // ASCII.
        if (!TextUtils.isEmpty(title)) setText(title);
        else setText(String.format(Locale.US, "%d:%d", (int) ratioX, (int) ratioY));
    }
}
