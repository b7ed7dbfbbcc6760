/*
 * Feeds a ListView with one picture per map, loading the map's imgurlbottom value into the row's
 * ImageView through Glide. Rows are inflated from listview_image only when no recycled view is
 * passed in, with the ViewHolder kept in the view's tag, and every bind starts a new image request
 * for that ImageView.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.R;

import java.util.HashMap;
import java.util.List;

public class Listview_imageAdapter extends BaseAdapter {
    /**
     * The caller's own list; each map is read only for its imgurlbottom key.
     */
    private List<HashMap<String, String>> list;
    private Context context;
    private LayoutInflater inflater;

    public Listview_imageAdapter(Context context, List<HashMap<String, String>> list) {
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

    static class ViewHolder {
        @BindView(R.id.image)
        public ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView != null) {

            holder = (ViewHolder) convertView.getTag();
        } else {

            convertView = inflater.inflate(R.layout.listview_image, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        //获取list集合中的数据
        HashMap<String, String> map = list.get(position);
        // Caches the image on disk with the ALL strategy and in memory, and shows ev_item_photo
        // until the image arrives.
        RequestOptions options = RequestOptions
                .centerCropTransform()
                .centerCrop()
                .placeholder(R.drawable.ev_item_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .fitCenter();
            // Loading into the same ImageView replaces the request started for its previous
            // position, so a recycled row does not end up with the older image.
            com.bumptech.glide.Glide
                .with(context)
                .load(map.get("imgurlbottom"))
                .apply(options)
                .into((holder.image));
        // Logs the image URL at error level on every bind.
        Log.e("mapsssssss", map.get("imgurlbottom"));
        return convertView;
    }

}
