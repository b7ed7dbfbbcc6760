/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the view itself, so
 * instantiateItem adds the view and returns it. isViewFromObject compares by identity, and
 * destroyItem removes the view at that position.
 */
package com.valbenex.APP.Model.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView(this.views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        (container).addView(this.views.get(position));
        return this.views.get(position);
    }
}
