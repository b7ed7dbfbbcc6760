/*
 * Shows refund reasons in a ListView, one text row per reason showing its title. Rows are recycled
 * through the holder stored in each view's tag, so only new rows are inflated and looked up.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbenex.APP.Model.bean.ReasonBean;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * list directly.
     */
    private List<ReasonBean> list = new ArrayList<ReasonBean>();

    public RefundReasonAdapter(Context context, List<ReasonBean> data) {
        this.context = context;
        this.list = data;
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
        // Position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // Recycled rows bring their holder in the tag, set when they were first inflated
            // below.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_refundreason_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ReasonBean reasonBean = list.get(position);
        // Only the title is shown, and each bind overwrites the recycled row's text.
        holder.tv.setText(reasonBean.getTitle());

        return convertView;
    }

    /**
     * tv is package-private because ButterKnife cannot bind private fields.
     */
    static class ViewHolder {
        @BindView(R.id.reasonTv)
        TextView tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
