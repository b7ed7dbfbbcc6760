/*
 * Shows a list of image paths through the given ImageLoader. Tapping an image starts
 * MultiImgShowActivity with the whole path list and the tapped position. When showDelete is set,
 * the delete icon removes that path and redraws; otherwise the icon is hidden. setData must run
 * before rows are drawn, so that imageLoader is non-null.
 */
package com.example.mylibrary.imagespickers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.mylibrary.R;
import com.example.mylibrary.imagespickers.ImageLoader;
import com.example.mylibrary.imagespickers.preview.MultiImgShowActivity;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageAdapter extends BaseItemAdapter<String> {
    /**
     * Applied to each image only when non-null; nothing in this class sets it.
     */
    private FrameLayout.LayoutParams imageLayoutParams;

    private ImageLoader imageLoader;

    /**
     * False by default, so the delete icon is hidden.
     */
    private boolean showDelete;

    public void setData(List<String> items, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        setItems(items);
    }

    @Override
    public void convert(final ItemViewHolder holder, final String path) {
        ImageView imageView = holder.getView(R.id.activity_item_ivImage);
        if (imageLayoutParams != null) {
            imageView.setLayoutParams(imageLayoutParams);
        }
        imageLoader.displayImage(mContext,path, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MultiImgShowActivity.class);
                // The cast needs items to be an ArrayList at runtime, or it throws
                // ClassCastException.
                intent.putStringArrayListExtra("photos", (ArrayList<String>) items);
                // Read when the click happens, so it gives the row the recycled holder shows at
                // that moment.
                intent.putExtra("position", holder.getPosition());
                // mContext must be an Activity, since the cast and overridePendingTransition need
                // one.
                Activity activity = (Activity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.zoom_in, 0);
            }
        });
        if (showDelete) {
            ImageView ivDel = holder.getView(R.id.activity_item_ivDelete);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first equal string from the list passed to setData, so the
                    // caller's list shrinks too.
                    items.remove(path);
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.setViewVisibility(R.id.activity_item_ivDelete, View.GONE);
        }

    }
}
