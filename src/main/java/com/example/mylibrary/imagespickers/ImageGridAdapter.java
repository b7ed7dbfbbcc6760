/*
 * Feeds an AbsListView grid with images, and can put a camera cell at position 0 that shifts every
 * image one slot later. Selection is kept as a list of Image objects. setSelectedPaths fills it
 * from path strings and toggleSelection flips single images; each change triggers a redraw in
 * which getView paints the check icon and mask. setColumnWidth must give a positive width before
 * any image is handed to the configured ImageLoader, and that width makes every cell a square.
 */
package com.example.mylibrary.imagespickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid image data adapter
 */
public class ImageGridAdapter extends BaseAdapter {
   
   
    private LayoutInflater mLayoutInflater;

    /**
     * Starts true, so position 0 is the camera cell until setShowCamera(false); getCount,
     * getImageAt and getItemViewType all read it.
     */
    private boolean showCamera = true;

    private boolean showCheckBox = true;

    private PickerConfig imageConfig;
    private Context context;

    private int columnWidth;

    private List<Image> images;
    /**
     * Holds the same Image instances found in images; membership is tested with List.contains and
     * remove, which means Image.equals.
     */
    private List<Image> selectedImages = new ArrayList<>();

    /**
     * Starts as MATCH_PARENT (-1) in both directions and is replaced by a columnWidth square once
     * setColumnWidth gets a new width.
     */
    private AbsListView.LayoutParams itemLayoutParams;

    public ImageGridAdapter(Context context, List<Image> images, PickerConfig imageConfig) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context=context;
        this.images = images;
        this.imageConfig = imageConfig;
        itemLayoutParams=new AbsListView.LayoutParams(-1,-1);
    }

    /**
     * Paths that match no image are skipped; a path passed twice adds its image twice.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        for (String p : paths) {
            Image image = findImageByPath(p);
            if (image != null)
                selectedImages.add(image);
        }

        // Redraws only when the selection is non-empty after the loop.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Linear, case-insensitive scan where the first match wins; returns null when images is null
     * or empty or nothing matches.
     */
    private Image findImageByPath(String p) {
        if (images != null && images.size() > 0) {
            for (Image i : images) {
                if (i.path.equalsIgnoreCase(p)) {
                    return i;
                }
            }
        }
        return null;
    }

    public void setColumnWidth(int width) {
        // An unchanged width returns early, so the params are not rebuilt and the grid is not
        // redrawn.
        if (this.columnWidth == width){
            return;
        }
        this.columnWidth = width;
        itemLayoutParams=new AbsListView.LayoutParams(this.columnWidth,this.columnWidth);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 10 images with the camera shown gives 11 cells, without it 10.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImageAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Maps a grid position to an image: with the camera shown, position 0 yields null and position
     * 3 yields images.get(2).
     */
    public Image getImageAt(int i) {
        if (showCamera) {
            return i == 0 ? null : images.get(i - 1);
        } else {
            return images.get(i);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        int type = getItemViewType(i);
        // The camera cell is inflated anew on each call and its tag cleared, so if it is later
        // recycled into an image position, the null tag makes the branch below inflate a fresh
        // image layout.
        if (type == 0) {
            view = mLayoutInflater.inflate(R.layout.imageselector_item_camera, parent, false);
            view.setTag(null);
        } else if (type == 1) {
            GridItemHolder holder;
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.imageselector_item_image, parent, false);
                holder = new GridItemHolder(view);
            } else {
                holder = (GridItemHolder) view.getTag();
                // A null tag marks a recycled camera view, which lacks the image child views, so
                // it is replaced.
                if (holder == null) {
                    view = mLayoutInflater.inflate(R.layout.imageselector_item_image, parent, false);
                    holder = new GridItemHolder(view);
                }
            }
            if (showCheckBox) {
                holder.checkView.setVisibility(View.VISIBLE);
                // A checked cell shows the mask overlay and an unchecked one hides it.
                if (selectedImages.contains(getImageAt(i))) {
                    holder.checkView.setImageResource(R.drawable.imageselector_select_checked);
                    holder.maskView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkView.setImageResource(R.drawable.imageselector_select_uncheck);
                    holder.maskView.setVisibility(View.GONE);
                }
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

            // Images are not loaded until setColumnWidth has given a positive width.
            if (columnWidth > 0) {
                imageConfig.getImageLoader().displayImage(context,getImageAt(i).path,holder.imageView);
            }
        }

        // Applies the square params to camera and image cells alike, but only when the view's
        // current height differs from columnWidth.
        if (((AbsListView.LayoutParams) view.getLayoutParams()).height != columnWidth) {
            view.setLayoutParams(itemLayoutParams);
        }

        return view;
    }

    // 0: camera item, 1: image item
    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? 0 : 1;
    }

    /**
     * Takes effect on the next redraw; unlike setShowCamera, this does not call
     * notifyDataSetChanged.
     */
    public void setShowCheckBox(boolean b) {
        showCheckBox = b;
    }

    public void setShowCamera(boolean b) {
        // Returns early on no change, to skip a redraw.
        if (showCamera == b) return;
        showCamera = b;
        notifyDataSetChanged();
    }

    /**
     * Adds or removes by Image.equals and always redraws the whole grid.
     */
    public void toggleSelection(Image image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    } 


    /**
     * ViewHolder
     */
    class GridItemHolder {
        ImageView imageView;
        View maskView;
        ImageView checkView;

        /**
         * Finds the three child views once and stores itself as the view's tag, which getView
         * reads back when the view is recycled.
         */
        GridItemHolder(View converView) {
            imageView = (ImageView) converView.findViewById(R.id.photo_image);
            maskView = converView.findViewById(R.id.photo_mask);
            checkView = (ImageView) converView.findViewById(R.id.photo_check);
            converView.setTag(this);
        }
    }
}
