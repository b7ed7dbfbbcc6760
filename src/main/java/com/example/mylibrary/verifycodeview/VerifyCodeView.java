/*
 * Lays out a row of six bordered boxes and places a transparent, cursorless number field of the
 * same height over them. The field takes focus and typing. After each edit a TextWatcher copies
 * the field's text into the boxes one character per box and reports the length to the listener.
 * The text of the field is the only state; the boxes only mirror it.
 */
package com.example.mylibrary.verifycodeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A six-digit code entry: a row of boxes, one digit each, over which lies an invisible
 * MyEditText that takes the typing. After every change the listener hears inputComplete once all
 * boxes are filled, or invalidContent otherwise.
 */
public class VerifyCodeView extends RelativeLayout {
    /**
     * This sets both the number of boxes and the field's length limit, so the two always agree.
     */
    private static final int CODE_LENGTH = 6;
    private final MyEditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        // Each box gets an equal share of the width, a height of 45 dp, 4 dp side margins and a
        // one-pixel light gray border.
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.LTGRAY);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (45 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new MyEditText(context);
        editText.setBackground(null);
        // Transparent text and a hidden cursor leave the boxes as the only visible digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input beyond six characters, so the text never holds more
        // characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Same height as the boxes and added last, so it lies over them and takes the taps.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (45 * density)));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i shows character i, or is cleared; for example, deleting back to "123"
                // fills three boxes and empties the other three.
                String content = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                // The listener fires on every change, deletions included: inputComplete at exactly
                // six characters, invalidContent at any other length. With no listener set, the
                // boxes still update.
                if (inputCompleteListener != null) {
                    if (content.length() == CODE_LENGTH) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /** The digits entered so far. */
    public String getEditContent() {
        return editText.getText().toString();
    }
}
