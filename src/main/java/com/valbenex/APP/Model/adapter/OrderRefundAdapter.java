/*
 * Turns a list of Order_after_sale records into ListView rows showing refund-only after-sale
 * entries. getView inflates a row or reuses one, then fills the after-sale code, order code, a
 * fixed refund-only label and icon, and a status text chosen from the record's check status. It
 * also attaches a button listener that opens Order_detailActivity with the record as an extra. The
 * adapter keeps the caller's list itself, not a copy, and reads it on every call.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.bean.Order_after_sale;
import com.valbenex.APP.View.refund.Order_detailActivity;
import com.valbenex.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRefundAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with its argument, so a null argument makes getCount throw.
     */
    private List<Order_after_sale> afterSaleList = new ArrayList<>();

    public OrderRefundAdapter(Context context, List<Order_after_sale> afterSaleList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.afterSaleList = afterSaleList;
        Log.e("tempLists", "tempLists==" + afterSaleList);
    }

    @Override
    public int getCount() {
        return afterSaleList.size();
    }

    @Override
    public Object getItem(int position) {
        return afterSaleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions and shift when items are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type is Refundaftersaleadapter.ViewHolder. A recycled view's tag is cast to
        // that type, so every view handed back must have been created by this method.
        Refundaftersaleadapter.ViewHolder holder;
        if (convertView != null) {
            holder = (Refundaftersaleadapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.refund_aftersale_listview, parent, false);
            holder = new Refundaftersaleadapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Every row forces linear visible and lin gone, so a recycled view always ends in this
        // layout no matter what it showed before.
        holder.linear.setVisibility(View.VISIBLE);
        holder.lin.setVisibility(View.GONE);
        holder.refund_code.setText("退款/售后编号:" + afterSaleList.get(position).getAfterCode());
        holder.orderCode.setText("订单编号:" + afterSaleList.get(position).getOrderCode());
        holder.refund_text.setText("仅退款");
        holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.onlyrmb));
        // A switch on a String throws NullPointerException when the status is null. Only "0", "1"
        // and "2" set the text; any other value leaves refund_Handle showing whatever a recycled
        // row last held.
        switch (afterSaleList.get(position).getCheckStatus()) {
            case "0":
                holder.refund_Handle.setText("退款处理中");
                break;
            case "1":
                holder.refund_Handle.setText("退款成功");
                break;
            case "2":
                holder.refund_Handle.setText("退款未通过");
                break;
        }

        // Each bind replaces the previous listener, so a recycled button always opens the record
        // at the current position. The cast to Serializable fails with ClassCastException at click
        // time if the record type does not implement it.
        holder.refundorderdetaiil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,Order_detailActivity.class);
                intent.putExtra("good", (Serializable) afterSaleList.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.orderCode)
        public TextView orderCode;
        @BindView(R.id.lin)
        public AutoLinearLayout lin;
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.refund_Handle)
        public TextView refund_Handle;
        @BindView(R.id.refund_text)
        public TextView refund_text;
        @BindView(R.id.refund_complement)
        public Button refund_complement;
        @BindView(R.id.num)
        public TextView num;
        @BindView(R.id.attributeName)
        public TextView attributeName;
        @BindView(R.id.linear)
        public AutoLinearLayout linear;
        @BindView(R.id.refund_listview)
        public NoScrollListview refund_listview;
        @BindView(R.id.refund_code)
        public TextView refund_code;
        @BindView(R.id.refundorderdetaiil)
        public Button refundorderdetaiil;
        @BindView(R.id.goodName)
        public TextView goodName;
        @BindView(R.id.image_good)
        ImageView image_good;
    }
}
