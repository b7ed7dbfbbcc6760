package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for the photo pickers that sit inside scroll views: a wrap_content RecyclerView using it
 * measures every row, so the whole grid shows without scrolling of its own. GridLayoutManager's
 * auto-measure already does that measuring, so only the constructor is added.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
