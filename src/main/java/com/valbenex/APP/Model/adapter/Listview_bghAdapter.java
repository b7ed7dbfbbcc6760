/*
 * Adapts a list of string maps to the platform's two-line list row, taking text from the "title"
 * and "content" keys and recycling rows the ListView hands back.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of a product-page explanation dialog: each map's "title" above its "content". Used for the
 * service description.
 */
public class Listview_bghAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept as given, not copied, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<HashMap<String, String>> list;

    public Listview_bghAdapter(Context context, List<HashMap<String, String>> list) {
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
        // The position doubles as the id, since rows carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh row is inflated; a recycled one keeps its layout and just gets new text
            // below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).get("title"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(list.get(position).get("content"));
        return convertView;
    }
}
