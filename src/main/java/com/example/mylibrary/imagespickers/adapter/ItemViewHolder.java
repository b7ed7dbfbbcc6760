/*
 * Wraps one inflated row view. The holder tags itself onto the view so that get can reuse it for a
 * recycled convertView and refresh its position. Child views are looked up by id once and cached
 * in a SparseArray.
 */
package com.example.mylibrary.imagespickers.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemViewHolder {
    private Context mContext;
    private SparseArray<View> mViews;
    private int position;
    private View itemView;

    public ItemViewHolder(Context context,  ViewGroup parent,  int layoutId, int position) {
        this.position=position;
        mViews = new SparseArray<>();
        itemView = LayoutInflater.from(context).inflate(layoutId, null);
        itemView.setTag(this);
        mContext = context;
    }

    public static ItemViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ItemViewHolder(context, parent, layoutId, position);
        }
        // A non-null convertView must carry a holder tag set by this class; the position is
        // overwritten so later reads, such as click handlers, see the row now shown.
        ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }


    public int getPosition() {
        return position;
    }


    public View getItemView() {
        return itemView;
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first request for an id calls findViewById and caches the result; later requests
        // return the cached view.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }


    /**
     * Returns this so that calls can be chained.
     */
    public ItemViewHolder setViewVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

}
