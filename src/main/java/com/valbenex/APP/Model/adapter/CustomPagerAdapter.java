/*
 * Wraps ViewPagerAdapter's page creation. The page view it returns gets a click listener bound to
 * that page's index before it is handed back to the pager.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

/**
 * A ViewPagerAdapter whose pages report taps, with the page index, to the listener.
 */
public class CustomPagerAdapter extends ViewPagerAdapter {
    private OnItemClickListener listener;

    /**
     * The context is neither stored nor passed on; only the views reach the superclass.
     */
    public CustomPagerAdapter(Context context, Vector<View> views) {
        super(views);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Relies on the superclass returning the page View itself as the key object.
        final View view = (View) super.instantiateItem(container, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after the pages already
                // exist.
                if (listener != null) {
                    listener.click(v, position);
                }
            }
        });
        return view;
    }

    public interface OnItemClickListener {
        void click(View v, int position);
    }
}
