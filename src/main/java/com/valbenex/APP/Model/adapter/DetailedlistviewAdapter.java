package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbenex.APP.Model.bean.AccountListItem;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.R;

import java.util.List;

/**
 * Balance history: one row per account change with its type, signed amount and time. Keeps the
 * caller's list, so pages appended to it show after notifyDataSetChanged.
 */
public class DetailedlistviewAdapter extends BaseAdapter {
    private List<AccountListItem> list;
    private LayoutInflater inflater;

    public DetailedlistviewAdapter(Context context, List<AccountListItem> list) {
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
        return position;
    }

    /**
     * addTime must be epoch seconds as text, or Long.parseLong throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_my_integral, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        AccountListItem item = list.get(position);
        holder.type.setText(item.getBTypeName());
        // newChangeMoney already carries its sign, e.g. "+100.25".
        holder.money.setText(item.getNewChangeMoney());
        holder.time.setText(DateUtil.formattime2(Long.parseLong(item.getAddTime())));
        return convertView;
    }

    static class ViewHolder {
        TextView money;
        TextView type;
        TextView time;

        ViewHolder(View view) {
            money = (TextView) view.findViewById(R.id.money);
            type = (TextView) view.findViewById(R.id.ImtegraMsg);
            time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
