/*
 * setAdapter rebuilds the children and gives each tag a click listener that captures its position.
 * Selection lives in mSelectedView, keyed by position; doSelect toggles it and sends the listener
 * a copy. On each tap selection runs before the tag-click callback, whose return value is ignored.
 */
package com.valbenex.APP.View.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. Tapping a tag toggles its selected state, reports the
 * selected positions to the OnSelectListener and then the tap to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * Selected positions; they belong to the current adapter, so setAdapter clears them.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Replaces all tags with the adapter's views and clears the selection.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old tags and selection go first, or new tags would add to the old ones.
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        // The boolean returned by onTagClick is not used.
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(View tagView, int position) {
        // remove returns true when the position was selected, so one call both tests and
        // deselects.
        if (mSelectedView.remove(position)) {
            tagView.setSelected(false);
        } else {
            mSelectedView.add(position);
            tagView.setSelected(true);
        }
        if (mOnSelectListener != null) {
            // A copy is sent, so the listener can keep or change it without touching the internal
            // set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
