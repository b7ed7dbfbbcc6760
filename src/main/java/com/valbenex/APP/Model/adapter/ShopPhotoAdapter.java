/*
 * Shows a list of Photo entries. Each item loads the photo's image with Glide, center-cropped over
 * a placeholder, and sets a second image to one of two drawables based on isChecked. getView
 * reuses item views through a ViewHolder kept in the view's tag and sets both images again on
 * every call.
 */
package com.valbenex.APP.Model.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.Photo;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class ShopPhotoAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, which then backs the
     * adapter.
     */
    private List<Photo> list = new ArrayList<>();

    public ShopPhotoAdapter(Activity activity, List<Photo> list) {
        this.activity = activity;
        this.list = list;
        this.inflater=LayoutInflater.from(activity);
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Photo photo = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopphoto_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        com.bumptech.glide.Glide.with(activity)
                .load(photo.getHeadUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.shopphoto_default))
                .into(holder.productImg);
        // Both branches set the image, so a reused view never keeps the previous photo's state:
        // checked shows defaults, and unchecked shows ev_check.
        if (photo.isChecked()) {
            holder.shopPhotoCb.setImageResource(R.drawable.defaults);
        } else
            holder.shopPhotoCb.setImageResource(R.drawable.ev_check);
        return convertView;
    }


    /**
     * A static holder filled by ButterKnife through ShopPhotoAdapter$ViewHolder_ViewBinding.
     * Binding throws if the layout lacks either id.
     */
    static class ViewHolder {
        @BindView(R.id.productImg)
        public ImageView productImg;
        @BindView(R.id.shopPhotoCb)
        public ImageView shopPhotoCb;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
