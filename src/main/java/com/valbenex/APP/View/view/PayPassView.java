/*
 * Each key tap goes through onKey, which edits the digit buffer, redraws all six boxes from its
 * length and fires onPassFinish only on the tap that adds the sixth digit. The keypad comes from
 * KEYS in rows of three, and the close button is laid over the content. With no listener set, taps
 * only change the boxes.
 */
package com.valbenex.APP.View.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The payment password pad: six boxes that fill with a dot per digit and a number keypad. The
 * sixth digit hands the password to OnPayClickListener.onPassFinish; the close button calls
 * onPayClose.
 */
public class PayPassView extends RelativeLayout {
    private static final int PASS_LENGTH = 6;
    /**
     * Twelve entries fill four rows of three; the empty entry is a blank cell and "删除" deletes the
     * last digit.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private final TextView[] mBoxes = new TextView[PASS_LENGTH];
    /**
     * Digits typed so far, never more than PASS_LENGTH; only delete shortens it.
     */
    private final StringBuilder mPass = new StringBuilder();
    private OnPayClickListener mPayClickListener;

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();
    }

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.WHITE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, Math.round(14 * dp), 0, Math.round(14 * dp));
        content.addView(title);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setPadding(Math.round(20 * dp), 0, Math.round(20 * dp), Math.round(20 * dp));
        for (int i = 0; i < PASS_LENGTH; i++) {
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setBackgroundColor(Color.parseColor("#F2F2F2"));
            // Zero width with weight 1 splits the row equally among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Math.round(44 * dp), 1);
            lp.setMargins(Math.round(dp), 0, Math.round(dp), 0);
            boxes.addView(mBoxes[i], lp);
        }
        content.addView(boxes);

        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Indices 0, 3, 6 and 9 start a new row, giving four rows.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                content.addView(row);
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            // The blank key is grey; its taps reach onKey but change nothing.
            keyView.setBackgroundColor(key.isEmpty() ? Color.parseColor("#D8D8D8") : Color.WHITE);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Math.round(50 * dp), 1);
            lp.setMargins(0, 0, Math.round(dp), Math.round(dp));
            row.addView(keyView, lp);
        }

        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayClickListener != null) {
                    mPayClickListener.onPayClose();
                }
            }
        });
        // The close button is added after the content, so it sits over the title at the top left.
        LayoutParams closeLp = new LayoutParams(Math.round(44 * dp), Math.round(44 * dp));
        closeLp.addRule(ALIGN_PARENT_LEFT);
        addView(close, closeLp);
    }

    public void setPayClickListener(OnPayClickListener listener) {
        mPayClickListener = listener;
    }

    /**
     * Handles one key: delete on an empty buffer does nothing, a digit beyond six is ignored, and
     * the boxes are redrawn either way.
     */
    private void onKey(String key) {
        boolean typed = false;
        if ("删除".equals(key)) {
            if (mPass.length() > 0) {
                mPass.deleteCharAt(mPass.length() - 1);
            }
        } else if (!key.isEmpty() && mPass.length() < PASS_LENGTH) {
            mPass.append(key);
            typed = true;
        }
        // Each box shows a dot for a typed digit, never the digit itself.
        for (int i = 0; i < PASS_LENGTH; i++) {
            mBoxes[i].setText(i < mPass.length() ? "●" : "");
        }
        // The typed flag stops refiring: with six digits in, a seventh tap adds nothing and sends
        // nothing, while delete then a digit sends the new password again.
        if (typed && mPass.length() == PASS_LENGTH && mPayClickListener != null) {
            mPayClickListener.onPassFinish(mPass.toString());
        }
    }
}
