/*
 * Feeds a RecyclerView of category names. setData swaps in the list and context and redraws;
 * setCurrentItemIndex records which row to highlight. Each bind colors its row by comparing the
 * row's position with that index. setData must run before any holder is created, since both
 * onCreateViewHolder and onBindViewHolder use the stored context.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.APP.Model.bean.RcategoryItem;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * First-level categories, one name per row. The row at the current index is highlighted; a tap
 * only reports the row to the listener, which decides whether to move the highlight.
 */
public class CategoryTopAdapter extends RecyclerView.Adapter<CategoryTopAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<RcategoryItem> list = new ArrayList<>();
    private Context context;
    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another index.
     */
    private int currentItemIndex;
    private OnItemClickListener onItemClickListener;

    public void setData(List<RcategoryItem> list, Context context) {
        this.list = list;
        this.context = context;
        notifyDataSetChanged();
    }

    public RcategoryItem getItem(int position) {
        return list.get(position);
    }

    /**
     * Only stores the index; rows already on screen keep their old colors until the caller
     * triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setCurrentItemIndex(int currentItemIndex) {
        this.currentItemIndex = currentItemIndex;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        boolean current = position == currentItemIndex;
        // Both text and background are set in each case because holders are recycled: a holder
        // that was highlighted must be reset when it is bound to another row.
        holder.name.setTextColor(context.getResources().getColor(current ? R.color.red : R.color.word3));
        holder.itemView.setBackgroundColor(context.getResources().getColor(current ? R.color.white : R.color.color_f6));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens rather than taken from the bind,
                    // so it reflects where the row sits at that moment.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View view) {
            super(view);
            // text1 is the single TextView of the platform layout simple_list_item_1.
            name = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
