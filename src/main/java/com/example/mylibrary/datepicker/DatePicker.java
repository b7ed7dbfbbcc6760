/*
 * Builds a bottom dialog in code: a cancel and confirm bar, a divider, and three PickerView wheels
 * with unit labels. mSelected is the one shared state. setCurrentTime clamps it into [mBegin,
 * mEnd], fills the year wheel, then fillMonths and fillDays. Each of those narrows its wheel to
 * the part of the range reachable from the selected year or month, and clamps mSelected into it.
 * Wheel listeners move mSelected through moveTo and refill the wheels below the one that moved.
 * The dialog is shown only by setCurrentTime, so the wheels are filled before confirm can report
 * mSelected.
 */
package com.example.mylibrary.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A bottom dialog with year, month and day wheels limited to the range [begin, end]. Confirm
 * hands the chosen day (at 00:00) to the TimeSelectListener; setCurrentTime opens the dialog.
 */
public class DatePicker {

    public interface TimeSelectListener {
        void onTimeSelected(long timestamp);
    }

    private final TimeSelectListener mListener;
    /**
     * mBegin and mEnd keep the bounds exactly as given, including their time of day. mSelected is
     * the day on the wheels, set to 00:00 by setCurrentTime, and later edits change only its date
     * fields.
     */
    private final Calendar mBegin = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private final Dialog mDialog;
    private final PickerView mYearView;
    private final PickerView mMonthView;
    private final PickerView mDayView;
    private final List<TextView> mLabels = new ArrayList<>();
    private final View mDivider;

    /**
     * Sizes are in dp, converted with the screen density; for example, at density 2 the 200 dp
     * wheel row is 400 px tall.
     */
    public DatePicker(Context context, TimeSelectListener listener, long beginTimestamp, long endTimestamp) {
        mListener = listener;
        mBegin.setTimeInMillis(beginTimestamp);
        mEnd.setTimeInMillis(endTimestamp);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", density);
        TextView confirm = button(context, "确定", density);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes all the free width, so cancel sits at the left
        // end and confirm at the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.LTGRAY);
        // The divider is a single pixel high across the full width; setShowDivider hides it.
        root.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        mYearView = wheel(context, wheels, "年");
        mMonthView = wheel(context, wheels, "月");
        mDayView = wheel(context, wheels, "日");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));

        mDialog = new Dialog(context);
        // The title feature must be requested before setContentView, or the dialog keeps its title
        // area.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // Bottom gravity with full width and wrapped height turns the dialog into a sheet along
        // the bottom edge.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSelected already holds the chosen day at 00:00, because every listener below
                // keeps it inside the range.
                mListener.onTimeSelected(mSelected.getTimeInMillis());
                mDialog.dismiss();
            }
        });
        mYearView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // The month is kept and the day is clamped by moveTo; fillMonths then limits the
                // months to those the range allows in the new year.
                moveTo(Integer.parseInt(selected), mSelected.get(Calendar.MONTH));
                fillMonths(true);
            }
        });
        mMonthView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // Wheel values run "01" to "12" while Calendar.MONTH is 0-based, so 1 is
                // subtracted.
                moveTo(mSelected.get(Calendar.YEAR), Integer.parseInt(selected) - 1);
                fillDays(true);
            }
        });
        mDayView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // The day wheel only offers days inside the range, so the value can be set
                // directly.
                mSelected.set(Calendar.DAY_OF_MONTH, Integer.parseInt(selected));
            }
        });
    }

    private static TextView button(Context context, String text, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        int padding = (int) (15 * density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    /**
     * Each wheel takes an equal weighted share of the row, and its unit label follows at its own
     * width. The labels are collected for setShowLabel.
     */
    private PickerView wheel(Context context, LinearLayout wheels, String unit) {
        PickerView view = new PickerView(context, null);
        wheels.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView label = new TextView(context);
        label.setText(unit);
        wheels.addView(label);
        mLabels.add(label);
        return view;
    }

    /**
     * Opens the dialog at the day given as "yyyy-MM-dd"; text that is not such a date, or a day
     * outside the range, opens it at the nearest end of the range.
     */
    public void setCurrentTime(String time) {
        // The full timestamp is clamped to [begin, end] before the time of day is cleared; for
        // example, a time after end becomes end's day at 00:00.
        long timestamp = DateUtils.parse2(time, false);
        if (timestamp < mBegin.getTimeInMillis()) {
            timestamp = mBegin.getTimeInMillis();
        } else if (timestamp > mEnd.getTimeInMillis()) {
            timestamp = mEnd.getTimeInMillis();
        }
        mSelected.setTimeInMillis(timestamp);
        mSelected.set(Calendar.HOUR_OF_DAY, 0);
        mSelected.set(Calendar.MINUTE, 0);
        mSelected.set(Calendar.SECOND, 0);
        mSelected.set(Calendar.MILLISECOND, 0);
        int first = mBegin.get(Calendar.YEAR);
        int last = mEnd.get(Calendar.YEAR);
        // Years run from begin's year to end's year inclusive. There is no animation on opening.
        fill(mYearView, first, last, mSelected.get(Calendar.YEAR), false);
        fillMonths(false);
        mDialog.show();
    }

    /** Moves the selection to year and month (0-based), keeping the day where that month has it. */
    private void moveTo(int year, int month) {
        // The day is set to 1 first, so changing year or month cannot overflow into the next
        // month. Then it is capped by the new month's length; for example, Jan 31 moved to
        // February becomes Feb 28, or Feb 29 in a leap year.
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(Calendar.YEAR, year);
        mSelected.set(Calendar.MONTH, month);
        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Months of the selected year that lie in the range; the selection is kept inside it. */
    private void fillMonths(boolean animate) {
        int year = mSelected.get(Calendar.YEAR);
        // Months are limited only in the boundary years; for example, with begin 2020-03-15, year
        // 2020 offers months 3 to 12.
        int first = year == mBegin.get(Calendar.YEAR) ? mBegin.get(Calendar.MONTH) + 1 : 1;
        int last = year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12;
        // This is a 1-based month clamped into [first, last]; for example, January in 2020 with
        // first = 3 becomes 3.
        int month = Math.max(first, Math.min(last, mSelected.get(Calendar.MONTH) + 1));
        moveTo(year, month - 1);
        fill(mMonthView, first, last, month, animate);
        // Days are refilled after the month is settled, because their range depends on the month.
        fillDays(animate);
    }

    private void fillDays(boolean animate) {
        boolean beginMonth = mSelected.get(Calendar.YEAR) == mBegin.get(Calendar.YEAR)
                && mSelected.get(Calendar.MONTH) == mBegin.get(Calendar.MONTH);
        boolean endMonth = mSelected.get(Calendar.YEAR) == mEnd.get(Calendar.YEAR)
                && mSelected.get(Calendar.MONTH) == mEnd.get(Calendar.MONTH);
        // The first day is begin's day only in begin's month, and the last is end's day only in
        // end's month; otherwise the month's length is used. For example, end 2024-02-10 gives
        // "01" to "10" in February 2024.
        int first = beginMonth ? mBegin.get(Calendar.DAY_OF_MONTH) : 1;
        int last = endMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.max(first, Math.min(last, mSelected.get(Calendar.DAY_OF_MONTH)));
        mSelected.set(Calendar.DAY_OF_MONTH, day);
        fill(mDayView, first, last, day, animate);
    }

    /**
     * Fills the wheel with first..last as zero-padded numbers, using a fixed locale. Years already
     * have four digits, so they are unchanged.
     */
    private static void fill(PickerView view, int first, int last, int selected, boolean animate) {
        List<String> values = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            values.add(String.format(Locale.CHINA, "%02d", i));
        }
        view.setDataList(values);
        // The wheel takes an index into values, so the selection is made relative to first.
        view.setSelected(selected - first);
        // A wheel holding a single value cannot scroll.
        view.setCanScroll(values.size() > 1);
        if (animate) {
            view.startAnimation();
        }
    }

    /**
     * False ignores back presses and outside taps, so only the two buttons close the dialog.
     */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    /** Whether the wheels pulse when their values are refilled after another wheel moved. */
    public void setCanShowAnim(boolean canShowAnim) {
        mYearView.setCanShowAnim(canShowAnim);
        mMonthView.setCanShowAnim(canShowAnim);
        mDayView.setCanShowAnim(canShowAnim);
    }

    /** Whether the year, month and day units are shown next to the wheels. */
    public void setShowLabel(boolean showLabel) {
        for (TextView label : mLabels) {
            label.setVisibility(showLabel ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether a line separates the buttons from the wheels. */
    public void setShowDivider(boolean showDivider) {
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
