/*
 * Shows recommendation entries stored as string maps in a ListView, each row with a header image,
 * a title and an add time. Values are read by fixed keys from the row's map. Rows are recycled
 * through a holder kept in the view tag, and the image loads asynchronously with Glide.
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
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendListviewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor overwrites this default with the caller's list, so the adapter reads that
     * list directly.
     */
    private List<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();

    public RecommendListviewAdapter(Context context, List<HashMap<String, String>> data){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the holder stored in a recycled row's tag instead of repeating the lookups.
        if(convertView!=null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            convertView = inflater.inflate(R.layout.listview_recommend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Each map should hold "head_img_url", "title" and "add_time"; a missing key yields null.
        HashMap<String, String> map = list.get(position);
        // Options are rebuilt per bind: center crop, tu as placeholder, and all variants cached on
        // disk.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.tu).
                diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(map.get("head_img_url"))
                .apply(requestOptions)
        .into(holder.recomimg);
        holder.title.setText(map.get("title"));
        // add_time must be the decimal text of a long; Long.parseLong throws NumberFormatException
        // on null or other text, so one bad entry fails its whole row.
        holder.addtime.setText(DateUtil.formattime(Long.parseLong(map.get("add_time"))));


        return convertView;
    }

    /**
     * A non-static inner class, so each holder references its adapter; the three fields are filled
     * by ButterKnife.bind.
     */
    class ViewHolder{
        @BindView(R.id.recomimg)
        public ImageView recomimg;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.addtime)
        public TextView addtime;
        public ViewHolder(View view){ButterKnife.bind(this, view);}
    }
}
