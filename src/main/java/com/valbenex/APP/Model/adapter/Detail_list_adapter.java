/*
 * Binds a Goods list to list rows. getItem returns the Goods at the position for the item click
 * listener to read. getView fills a recycled or newly inflated row with the goods name and its
 * picture, loaded through Glide.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.R;

import java.util.List;

/**
 * The goods a recommended article links to: picture and name per row. Taps are handled by the
 * list's item click listener.
 */
public class Detail_list_adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Goods> list;

    /**
     * The context is kept because every Glide load in getView needs it.
     */
    public Detail_list_adapter(Context context, List<Goods> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The check mark is hidden only when a row is created; recycled rows keep it hidden
        // because getView never shows it again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_list, parent, false);
            // Same row as the goods picker, without its check mark.
            convertView.findViewById(R.id.cb).setVisibility(View.GONE);
        }
        Goods goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_detail_list_name)).setText(goods.getGoodName());
        // If the picture address fails to load, ev_item_photo is shown in its place.
        Glide.with(context).load(goods.getGoodImg())
                .apply(new RequestOptions().error(R.drawable.ev_item_photo))
                .into((ImageView) convertView.findViewById(R.id.iv_detail_list));
        return convertView;
    }
}
