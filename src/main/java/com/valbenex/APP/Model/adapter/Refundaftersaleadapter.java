/*
 * Shows a list of refund and after-sale records, one Refund_after_sale per row, in the
 * refund_aftersale_listview layout. getView reuses a recycled row and its tagged ViewHolder, or
 * inflates a new one. It then fills in the after-sale code, product name, attribute, quantity and
 * image, and picks the type label, icon and status text from the record's afterType and
 * checkStatus. Two buttons each open another screen with the whole record passed as the "good"
 * extra: one opens BarterLogisticsActivity with type "1", the other opens
 * RefundOrderDetailsActivity.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.bean.Refund_after_sale;
import com.valbenex.APP.View.refund.BarterLogisticsActivity;
import com.valbenex.APP.View.refund.RefundOrderDetailsActivity;
import com.valbenex.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Refundaftersaleadapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument, so the adapter works on the
     * caller's list itself, and that list must be non-null.
     */
    private List<Refund_after_sale> list = new ArrayList<>();


    public Refundaftersaleadapter(Context context, List<Refund_after_sale> list) {
        this.context = context;
        this.list = list;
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
        // Returns the position as the id, so an id belongs to a slot in the list rather than to a
        // particular record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            // 如果缓存convertView不为空，则直接使用，不必新创建View
            holder = (ViewHolder) convertView.getTag();
        } else {
            // 否则加载新布局
            convertView = inflater.inflate(R.layout.refund_aftersale_listview, parent, false);
            // 创建一个新的ViewHoler
            holder = new ViewHolder(convertView);
            // 将holder与view绑定
            convertView.setTag(holder);
        }
        // Both containers are set on every call because rows are reused: lin is always shown and
        // linear always hidden, whatever a previous record left.
        holder.lin.setVisibility(View.VISIBLE);
        holder.linear.setVisibility(View.GONE);
        // Puts a fixed label in front of the code; for example, code 1024 shows as 退款/售后编号:1024.
        String STRING = "退款/售后编号:" + list.get(position).getAfterCode();
        holder.refund_code.setText(STRING);
        holder.goodName.setText(list.get(position).getGoodName());
        holder.attributeName.setText(list.get(position).getAttributeName());
        // The quantity gets an x prefix, so 2 shows as x2.
        holder.num.setText("x" + list.get(position).getAfterNumber());
        // The complement button shows only when getIsALl is exactly "1" and is hidden for any
        // other value; the value must be non-null because equals is called on it.
        if (list.get(position).getIsALl().equals("1")){
            holder.refund_complement.setVisibility(View.VISIBLE);
        }else {
            holder.refund_complement.setVisibility(View.GONE);
        }
        // Glide shows the rectangle drawable until the product image loads, then center-crops the
        // image into the view.
        Glide.with(context).load(list.get(position).getGoodImg())
                .apply(RequestOptions.centerCropTransform()
                        .centerCrop()
                        .placeholder(R.drawable.rectangle))
                .into(holder.image_good);
        String afterType = list.get(position).getAfterType();
        // afterType chooses the label, icon and status wording: "1" to "3" share the refund-only
        // set, "4" and "5" share the exchange set, and "6" uses the return-and-refund set. A null
        // afterType throws from the switch. Any other value leaves these three views as they were,
        // which on a reused row means they keep the previous record's text and icon.
        switch (afterType) {
            case "1":
                holder.refund_text.setText("仅退款");
                holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.onlyrmb));
                // Within each type, checkStatus "0" gives the in-progress text, "1" gives the
                // success text, and any other value gives the not-approved text. For example,
                // afterType "4" with checkStatus "2" shows the exchange label with the
                // exchange-not-approved status.
                if (list.get(position).getCheckStatus().equals("0")) {
                    holder.refund_Handle.setText("退款处理中");
                } else if (list.get(position).getCheckStatus().equals("1")) {
                    holder.refund_Handle.setText("退款成功");
                } else {
                    holder.refund_Handle.setText("退款未通过");
                }
                break;
            case "2":
                holder.refund_text.setText("仅退款");
                holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.onlyrmb));
                if (list.get(position).getCheckStatus().equals("0")) {
                    holder.refund_Handle.setText("退款处理中");
                } else if (list.get(position).getCheckStatus().equals("1")) {
                    holder.refund_Handle.setText("退款成功");
                } else {
                    holder.refund_Handle.setText("退款未通过");
                }
                break;
            case "3":
                holder.refund_text.setText("仅退款");
                holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.onlyrmb));
                if (list.get(position).getCheckStatus().equals("0")) {
                    holder.refund_Handle.setText("退款处理中");
                } else if (list.get(position).getCheckStatus().equals("1")) {
                    holder.refund_Handle.setText("退款成功");
                } else {
                    holder.refund_Handle.setText("退款未通过");
                }
                break;
            case "4":
                holder.refund_text.setText("仅换货");
                holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.huan));
                if (list.get(position).getCheckStatus().equals("0")) {
                    holder.refund_Handle.setText("换货处理中");
                } else if (list.get(position).getCheckStatus().equals("1")) {
                    holder.refund_Handle.setText("换货成功");
                } else {
                    holder.refund_Handle.setText("换货未通过");
                }
                break;
            case "5":
                holder.refund_text.setText("仅换货");
                holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.huan));
                if (list.get(position).getCheckStatus().equals("0")) {
                    holder.refund_Handle.setText("换货处理中");
                } else if (list.get(position).getCheckStatus().equals("1")) {
                    holder.refund_Handle.setText("换货成功");
                } else {
                    holder.refund_Handle.setText("换货未通过");
                }
                break;
            case "6":
                holder.refund_text.setText("退货退款");
                holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.tui));
                if (list.get(position).getCheckStatus().equals("0")) {
                    holder.refund_Handle.setText("退货退款处理中");
                } else if (list.get(position).getCheckStatus().equals("1")) {
                    holder.refund_Handle.setText("退货退款成功");
                } else {
                    holder.refund_Handle.setText("退货退款未通过");
                }
                break;
        }
        // Listeners are set again on every bind, so a reused row always opens the record at its
        // current position. position is final so that the anonymous class can capture it, and the
        // record is read from the list when the button is clicked, not when the row is bound.
        holder.refund_complement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, BarterLogisticsActivity.class);
                intent.putExtra("good", (Serializable) list.get(position));
                // Only BarterLogisticsActivity receives the type extra; the details screen
                // receives the record alone.
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });

        holder.refundorderdetaiil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, RefundOrderDetailsActivity.class);
                intent.putExtra("good", (Serializable) list.get(position));
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields once, when the holder is built for a newly inflated row;
     * after that, the same holder serves every record shown in that row.
     */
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


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
