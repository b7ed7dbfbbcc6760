// Stand-in for the XBanner library (not served by Maven Central): only the members this app calls.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: one ImageView page per data item, filled by the XBannerAdapter given to
 * loadImage, a row of dots for the current page, and automatic paging (wrapping from the last
 * page to the first) after startAutoPlay when auto play is on.
 */
public class XBanner extends FrameLayout {
    /**
     * The library banner reads auto play, its interval and the dot look and position from XML
     * attributes; this stub passes attrs only to FrameLayout, fixes the interval at 5000 ms and
     * draws the dots as plain white and grey ovals.
     */
    private static final int AUTO_PLAY_TIME = 5000;

    private final ViewPager mViewPager;
    private final LinearLayout mPoints;
    private final List<ImageView> mPages = new ArrayList<>();
    private List<?> mData = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsAutoPlay = true;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
                postDelayed(this, AUTO_PLAY_TIME);
            }
        }
    };

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPoints = new LinearLayout(context);
        mPoints.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mPoints, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    /** Replaces the items and rebuilds the pages, one per item. */
    public void setBannerData(List<? extends SimpleBannerInfo> models) {
        mData = models;
        mPages.clear();
        mPoints.removeAllViews();
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(XBanner.this, mData.get(position), page, position);
                }
            });
            mPages.add(page);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMargins(dot / 2, dot, dot / 2, dot);
            mPoints.addView(new View(getContext()), lp);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        loadPages();
        updatePoints(0);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mIsAutoPlay = autoPlayAble;
    }

    /** 0 puts the dots (points) on the left, 2 on the right, others centre them. */
    public void setPointPosition(int position) {
        mPoints.setGravity(position == 0 ? Gravity.START
                : position == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Fills the current pages through adapter now, and the pages of later data as they are set. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadPages();
    }

    private void loadPages() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mPages.size(); i++) {
            mAdapter.loadBanner(this, mData.get(i), mPages.get(i), i);
        }
    }

    public void startAutoPlay() {
        removeCallbacks(mAutoPlay);
        if (mIsAutoPlay) {
            postDelayed(mAutoPlay, AUTO_PLAY_TIME);
        }
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x88888888);
            mPoints.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}
