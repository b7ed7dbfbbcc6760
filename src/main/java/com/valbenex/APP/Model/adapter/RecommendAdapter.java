/*
 * Shows recommendation items in a ListView, one row per item with an image, a title and a short
 * text. Rows are recycled through a holder kept in each view's tag. Images load asynchronously
 * with Glide into the row's ImageView, so a reused row shows the new image once it arrives.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.RecommendBean;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter {

    /**
     * The constructor replaces this default with the caller's list, so the adapter reads that list
     * directly.
     */
    private List<RecommendBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public RecommendAdapter(Context context, List<RecommendBean> data) {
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
        // Position doubles as the id, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A recycled view keeps its holder in the tag, so only new rows are inflated and bound.
        if (convertView != null)
        {
            holder = (ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = inflater.inflate(R.layout.item_recommend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }
        RecommendBean recommendBean = list.get(position);
        // A new options object is built on every bind: it center-crops, shows color_f6 while
        // loading and caches all variants on disk.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder( R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(recommendBean.getImgUrl())
                .apply(requestOptions)
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.error))
                .into(holder.RecommendImg);
        holder.RecommendName.setText(recommendBean.getTitle());
        holder.RecommendMsg.setText(recommendBean.getShortX());

        return convertView;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the three annotated fields.
     */
    class ViewHolder {
        @BindView(R.id.RecommendImg)
        public ImageView RecommendImg;
        @BindView(R.id.RecommendName)
        public TextView RecommendName;
        @BindView(R.id.RecommendMsg)
        public TextView RecommendMsg;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
