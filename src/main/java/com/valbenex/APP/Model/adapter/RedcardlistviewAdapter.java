/*
 * Shows red cards, each given as a string map, in a ListView with a value, a spending threshold, a
 * validity period, a status button and a check box. getView reads fixed keys from the row's map.
 * istrue picks between the check box and a plain view, type sets the background and status label,
 * and check sets the box state. startTime and endTime are timestamps in seconds, formatted by
 * getDateStringByTimeSTamp.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Redcard adapter
 */
public class RedcardlistviewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * There is no default list, so the constructor's argument must not be null or getCount throws.
     */
    private List<HashMap<String, String>> list;
    /**
     * Formats dates as four-digit year, month and day separated by dots.
     */
    private String pattern = "yyyy.MM.dd";

    public RedcardlistviewAdapter(Context context, List<HashMap<String, String>> data) {
        this.context = context;
        this.list = data;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listview_redcard, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The keys istrue, type and check are compared with equals on their values, so a missing
        // key throws NullPointerException.
        final HashMap<String, String> map = list.get(position);
        // An istrue of "0" hides the check box and shows the separate view; any other value shows
        // the check box instead.
        if (map.get("istrue").equals("0")) {
            holder.checkbox.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
        }
        //Status, 1: Available, 2: Used, 3. Expired
        if (map.get("type").equals("2")) {
            // Used (2) and expired (3) share the troup background and differ only in their label.
            holder.troup.setBackgroundResource(R.drawable.troup);
            holder.btntroup.setText("已使用");
        }
        if (map.get("type").equals("3")) {
            holder.troup.setBackgroundResource(R.drawable.troup);
            holder.btntroup.setText("已过期");
        }
        if (map.get("type").equals("1")) {
            holder.troup.setBackgroundResource(R.drawable.discount_conpon);
            holder.btntroup.setText("可使用");
        }
        // Only the exact string "true" checks the box; any other value unchecks it, which also
        // resets a recycled row.
        if (map.get("check").equals("true"))
            holder.checkbox.setChecked(true);
        else
            holder.checkbox.setChecked(false);
        // The button background is set again on every bind.
        holder.btntroup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawable_white));
        // Concatenating with "" turns a missing value into the text "null" instead of throwing.
        holder.moneySubValue.setText(""+map.get("moneySubValue"));
        holder.moneySubLine.setText("满" + map.get("moneySubLine") + "元可用");
        // Long.valueOf throws NumberFormatException when either value is missing or not a decimal
        // number.
        Long startStamp = Long.valueOf(map.get("startTime"));
        Long endStamp = Long.valueOf(map.get("endTime"));
        // Shows the validity range as start-end, both in the yyyy.MM.dd pattern.
        holder.startTime.setText(getDateStringByTimeSTamp(startStamp, pattern) + "-" +
                getDateStringByTimeSTamp(endStamp, pattern));
        return convertView;
    }

    /**
     * Treats timeStamp as seconds and multiplies by 1000 for Date's milliseconds, e.g. 1500
     * becomes 1,500,000 ms, then formats it with the given pattern in the default time zone and
     * locale. A new SimpleDateFormat per call means calls share no formatter state; a null
     * timeStamp throws NullPointerException on unboxing.
     */
    public static String getDateStringByTimeSTamp(Long timeStamp, String pattern) {
        Date date = new Date(timeStamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * The holder is static, so it keeps no reference to the adapter; ButterKnife.bind fills all
     * seven fields.
     */
    static class ViewHolder {
        @BindView(R.id.moneySubValue)
        public TextView moneySubValue;
        @BindView(R.id.checkbox)
        public CheckBox checkbox;
        @BindView(R.id.moneySubLine)
        public TextView moneySubLine;
        @BindView(R.id.startTime)
        public TextView startTime;
        @BindView(R.id.troup)
        public AutoLinearLayout troup;
        @BindView(R.id.btntroup)
        public Button btntroup;
        @BindView(R.id.view)
        public View view;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
