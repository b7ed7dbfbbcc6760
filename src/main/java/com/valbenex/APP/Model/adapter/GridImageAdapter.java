/*
 * Drives a RecyclerView photo grid from a list of LocalMedia and a limit on how many may be
 * picked. Every cell uses one layout, and getItemViewType decides whether onBindViewHolder fills
 * it as a picture or as the trailing add cell. Taps go out through two listeners: the add listener
 * for the add cell and the optional item listener for pictures. The delete mark edits the list in
 * place and notifies the grid itself. setList and the limit setters never call
 * notifyDataSetChanged, so after them the caller must refresh the grid.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of a picker screen: the picked pictures, each with a delete mark, followed by an
 * add cell while fewer than the maximum are picked. The list given to setList is used itself, so
 * a delete here also removes the picture from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both view types inflate the same layout and differ only in how the cell is bound.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private LayoutInflater inflater;
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Limit on picked pictures; once the list reaches it, the add cell goes away.
     */
    private int selectMax = 9;
    private OnAddPicClickListener onAddPicClickListener;
    private ItemClickListener itemClickListener;

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Called without a null check when the add cell is tapped, so it must not be null.
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Same as setSelectMax; some screens use this name.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.selectMax = maxSelectNum;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for adding while below the limit: with 3 pictures and a limit of 9 the
        // grid has 4 cells, and with 9 pictures it has 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the pictures is the add cell, and that index exists only while
        // the list is below the limit.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.gridview_uploadimage, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setImageResource(R.drawable.ev_item_photo);
            // Each bind sets the delete mark's visibility for its own type, so a recycled holder
            // never keeps the other cell type's state.
            holder.delete.setVisibility(View.INVISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, because earlier
                // deletions shift the cells.
                int index = holder.getAdapterPosition();
                // A cell that is being removed already has no position.
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells after the removed one so they show their shifted pictures.
                    notifyItemRangeChanged(index, list.size());
                }
            }
        });
        LocalMedia media = list.get(position);
        // A compressed file wins over a cut one; the original path is used only when neither
        // exists.
        String path;
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        // Pictures fill the square by center crop; a path that fails to load shows the rectangle
        // drawable.
        Glide.with(context).load(path)
                .apply(new RequestOptions().centerCrop().error(R.drawable.rectangle))
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time here too, for the same reason as for
                    // delete.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.fiv);
            delete = (ImageView) view.findViewById(R.id.iv_del);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }
}
