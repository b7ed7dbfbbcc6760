/*
 * Turns a Button into a countdown display: every tick disables it and shows the remaining whole
 * seconds, and when time runs out it re-enables it and sets a drawable background, a red text
 * colour and retry text.
 */
package com.example.mylibrary.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.example.mylibrary.R;

public class CountDownButtonTimer extends CountDownTimer {

    private Button button;

    private Context context;


    public CountDownButtonTimer(Button button, Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onTick(long l) {
        button.setEnabled(false);
        // Integer division truncates, so 4999 ms left shows as "4 s".
        String str = l / 1000 + " s";
        button.setText(str);
    }

    @Override
    public void onFinish() {
        cancel();
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.drawable_code);
        button.setTextColor(context.getResources().getColor(R.color.red));
        button.setText("重新获取");
    }
}
