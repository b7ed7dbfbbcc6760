/*
 * Supplies rows for an Android list from a list of string maps, one row per map, each showing only
 * an image. getView inflates the listview_good layout only when no recycled view is offered, and
 * keeps a ViewHolder in the view's tag so later calls skip the view lookup. It then has Glide load
 * the URL stored under the "image_good" key into that holder's image, showing global_img_default
 * until the image arrives.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.R;

import java.util.HashMap;
import java.util.List;

public class Refundafersalegoodadapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<HashMap<String, String>> list;

    public Refundafersalegoodadapter(Context context, List<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The constructor keeps the caller's list by reference, and the list must be non-null
        // because its size is read here without a check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot in the list rather than to a
        // particular map.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            // 如果缓存convertView不为空，则直接使用，不必新创建View
            holder = (ViewHolder) convertView.getTag();
        } else {
            // 否则加载新布局
            convertView = inflater.inflate(R.layout.listview_good, parent, false);
            // 创建一个新的ViewHoler
            holder = new ViewHolder(convertView);
            // 将holder与view绑定
            convertView.setTag(holder);
        }
        // 最后绑定数据，并返回convertView
        HashMap<String, String> goodState = list.get(position);
        // 从集合中获取一条
        Glide.with(context).load(goodState.get("image_good"))
                .apply(RequestOptions.centerCropTransform()
                        .centerCrop()
                        .placeholder(R.drawable.global_img_default))
                .into(holder.image_good);
        return convertView;
    }

    /**
     * Holds the row's image view, which ButterKnife.bind fills once, when the holder is built for
     * a newly inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.image_good)
        ImageView image_good;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
