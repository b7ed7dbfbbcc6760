/*
 * Base for single-layout list adapters: getView gets a new or recycled ItemViewHolder for
 * itemLayoutId and passes it with the row's item to convert. itemLayoutId and mContext must be set
 * before the first getView, since nothing here assigns them.
 */
package com.example.mylibrary.imagespickers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {
    protected int itemLayoutId;
    protected List<T> items;
    protected Context mContext;

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index items directly.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Stores the given list reference, not a copy, and redraws.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ItemViewHolder holder = ItemViewHolder.get(mContext, convertView, viewGroup, itemLayoutId, i);
        convert(holder, items.get(i));
        return holder.getItemView();
    }

    public abstract void convert(ItemViewHolder holder, T item);
}
