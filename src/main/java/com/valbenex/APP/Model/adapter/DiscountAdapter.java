/*
 * Shows a list of coupons, each built from a map of strings, in the listview_redcard row layout.
 * getView reuses a recycled row view together with the ViewHolder stored in its tag. It then sets
 * the checkbox from the "istrue" entry and fills in the amount and threshold text. Last, it shows
 * a start-to-end date range that getDateStringByTimeSTamp builds from second-based timestamps. The
 * list passed to the constructor is kept as given, not copied.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 优惠卷list
 */

public class DiscountAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument, which must not be null because
     * getCount calls size on it.
     */
    private List<HashMap<String, String>> list = new ArrayList<>();
    private String pattern="yyyy.MM.dd";

    public DiscountAdapter(Context context, List<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
        inflater=LayoutInflater.from(context);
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
        // Row ids are just positions, so an id follows the position and not the item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in its tag, so views are only inflated and
        // bound the first time a row view is created.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listview_redcard,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        HashMap<String, String> item = list.get(position);
        // Only the exact string "false" leaves the box unchecked, and any other value checks it.
        // The map must hold "istrue", or equals is called on null.
        if (item.get("istrue").equals("false"))
            holder.chec.setChecked(false);
        else
            holder.chec.setChecked(true);

        holder.btntroup.setVisibility(View.GONE);
        holder.chec.setVisibility(View.VISIBLE);
        holder.moneySubValue.setText(item.get("moneySubValue"));
        holder.moneySubLine.setText("满" + item.get("moneySubLine") + "元可用");
        // startTime and endTime must be decimal strings. Long.valueOf throws NumberFormatException
        // otherwise, and also throws if either key is missing.
        Long start = Long.valueOf(item.get("startTime"));
        Long besides = Long.valueOf(item.get("endTime"));
        String besides_text =getDateStringByTimeSTamp(besides,pattern);
        holder.startTime.setText(getDateStringByTimeSTamp(start,pattern) + "-" + besides_text);
        holder.btntroup.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * timeSTamp is treated as seconds. For example, 1,500,000,000 becomes 1,500,000,000,000 ms,
     * which yyyy.MM.dd renders as 2017.07.14 in UTC. The default time zone and locale decide the
     * result, and each call makes its own formatter, so none is shared.
     */
    public static String getDateStringByTimeSTamp(Long timeSTamp, String pattern) {
        Date date = new Date(timeSTamp * 1000);
        SimpleDateFormat sdr = new SimpleDateFormat(pattern);
        return sdr.format(date);
    }
    /**
     * Holds one row's views, which ButterKnife.bind fills through the matching binding class. It
     * is stored in the row view's tag so later calls can reuse it.
     */
    static  class  ViewHolder {
        @BindView(R.id.moneySubValue)
        public TextView moneySubValue;
        @BindView(R.id.chec)
        public CheckBox chec;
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

      public ViewHolder(View root){
        ButterKnife.bind(this,root);
      }
    }
}
