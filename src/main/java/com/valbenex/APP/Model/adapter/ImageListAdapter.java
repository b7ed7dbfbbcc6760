/*
 * Lists images from URL strings, loading each row with Glide and, on a tap, launching
 * ImagePagerActivity with the whole list and the tapped position. Rows are recycled through a
 * holder kept in the view tag, so getView only reloads the image and resets the click handler for
 * the current position.
 */
package com.valbenex.APP.Model.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valbenex.APP.View.IDdiscern.ImagePagerActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list after construction; the adapter reads it at bind and tap time, so
     * edits to it are seen once the view refreshes.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Refilled from the list on each tap before it is passed to the pager.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public ImageListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ImageListViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_image, null);
            holder = new ImageListViewHolder();
            holder.image = (ImageView)view.findViewById(R.id.grid_image);
            view.setTag(holder);
        }else {
            holder = (ImageListViewHolder)view.getTag();
        }
        // Images are decoded at 230 by 230 pixels.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .override(230, 230)
                .fitCenter()
                .centerCrop();
        // The second apply merges further options into the first, and it is what supplies the
        // rectangle placeholder shown while loading.
        com.bumptech.glide.Glide.with(context).load(list.get(position))
                .apply(requestOptions)
                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle))
                .into(holder.image);
        // Set on every bind so a recycled row opens its current position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUrls.clear();
                // Copies the list item by item, so the pager receives the contents as they are at
                // the moment of the tap.
                for (int i = 0; i < list.size(); i++) {
                    imageUrls.add(list.get(i));
                }

                imageBrower(position, imageUrls);
            }
        });
        return view;
    }
    private void  imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // image_urls and image_index are the extra keys ImagePagerActivity is started with.
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        // The context must be an Activity or this cast throws; the bundle from
        // makeSceneTransitionAnimation supplies the transition animation.
        context.startActivity(intent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)context).toBundle());
    }

    class ImageListViewHolder {

        private ImageView image;

    }
}
