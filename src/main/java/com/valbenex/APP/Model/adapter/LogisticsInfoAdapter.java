/*
 * Shows the tracking steps of one shipment as a vertical timeline. Each row shows the step's
 * description with full-width parentheses removed, its time, a node icon, and top and bottom
 * connector views. getView styles the first row (red node, word3 text, top connector shown) apart
 * from all the others (white node, word9 text, top connector hidden). Only the last row shows the
 * bottom connector.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbenex.APP.Model.bean.LogisticsStep;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoAdapter extends BaseAdapter {

    private Context context;
    private List<LogisticsStep> list = new ArrayList<>();
    private LayoutInflater inflater; // 视图容器
    private String shopId;

    public LogisticsInfoAdapter(Context context, List<LogisticsStep> list, String shopId) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.shopId = shopId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_logistics, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // desc passes through removeBrackets before display; the time is shown as given.
        holder.logisticsDes.setText(removeBrackets(list.get(i).getDesc())); // 物流描述
        holder.logisticsTime.setText(list.get(i).getTime()); // 物流时间

        // Text colours and the node image are set in both branches, so a recycled row never keeps
        // the style of the position it last showed.
        if (i == 0) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.top.setVisibility(View.VISIBLE);
            holder.logisticsDes.setTextColor(this.context.getResources().getColor(R.color.word3));
            holder.logisticsTime.setTextColor(this.context.getResources().getColor(R.color.word3));
            holder.iv.setImageResource(R.drawable.drawable_oval_red);
        } else {
            holder.logisticsDes.setTextColor(this.context.getResources().getColor(R.color.word9));
            holder.logisticsTime.setTextColor(this.context.getResources().getColor(R.color.word9));
            holder.iv.setImageResource(R.drawable.drawable_oval_white);
            holder.top.setVisibility(View.GONE);
        }

        // In a one-item list, row 0 is also the last row, so it gets the red node with both
        // connectors visible.
        if (i == (list.size() - 1)) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.bottom.setVisibility(View.VISIBLE);
        } else {
            holder.bottom.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 去掉物流中的 （）
     */
    public static String removeBrackets(String str) {
        return str.replaceAll("（", "").replaceAll("）", "");
    }

    class ViewHolder {

        @BindView(R.id.logisticsDes)
        public TextView logisticsDes; // 物流描述
        @BindView(R.id.logisticsTime)
        public TextView logisticsTime; // 物流时间
        @BindView(R.id.iv_status)
        ImageView iv;// 节点。。
        @BindView(R.id.v_top)
        View top;
        @BindView(R.id.v_bottm)
        View bottom;

        // 利用ButterKnife 绑定 view
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
