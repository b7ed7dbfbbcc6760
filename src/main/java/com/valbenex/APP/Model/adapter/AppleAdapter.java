/*
 * Serves a ListView from a RefundTypeBean list. Count and items come straight from that list, and
 * the row id is just the position. getView reuses a recycled row when it is given one and only
 * replaces its text.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbenex.APP.Model.bean.RefundTypeBean;
import com.valbenex.R;

import java.util.List;

/**
 * The after-sale types an order item allows, one name per row. Keeps the caller's list, so rows
 * added to it show after notifyDataSetChanged.
 */
public class AppleAdapter extends BaseAdapter {
    private List<RefundTypeBean> list;
    private LayoutInflater inflater;

    /**
     * The inflater is made once here from the context, so getView does not look it up again for
     * each row.
     */
    public AppleAdapter(Context context, List<RefundTypeBean> list) {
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
        // The position stands in for the id, so ids change when rows are inserted or removed ahead
        // of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated against the parent for its layout params but not attached, because
        // the ListView adds it itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_refundreason_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.reasonTv)).setText(list.get(position).getName());
        return convertView;
    }
}
