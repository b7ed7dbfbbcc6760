/*
 * Pages through a list of picture URLs full screen. initView reads the list and the start index
 * from the Intent, then attaches an adapter that builds one ImageView per page. A page-change
 * listener keeps the indicator text in step with the pager. The urls field is shared by the
 * adapter and the indicator, and it must be set before the adapter is attached.
 */
package com.valbenex.APP.View.IDdiscern;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.mylibrary.Transferee.HackyViewPager;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import java.util.List;

/**
 * Shows the pictures of the "image_urls" extra full screen, starting at "image_index". Swiping
 * pages between them, the indicator reads "n/total", and a tap closes the viewer.
 */
public class ImagePagerActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @BindView(R.id.indicator)
    public TextView indicator;
    @BindView(R.id.pager)
    public HackyViewPager pager;

    private List<String> urls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initView() {
        // The URL extra must be present, because the adapter and the indicator both call
        // urls.size() with no null check.
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // When the index extra is missing, the viewer opens on the first picture.
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps an out-of-range index, and index 0 fires no page-change event. The
        // indicator is therefore set by hand from the item actually shown. For index 2 of 5 URLs
        // it reads "3/5".
        pager.setCurrentItem(index);
        showIndicator(pager.getCurrentItem());
    }

    @Override
    protected void initData() {
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing by
            // identity matches each page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ImagePagerActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide.with(activity) ties the load to the activity's lifecycle, so pending loads
            // stop when the viewer closes.
            Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so the container holds only pages near
            // the current one.
            container.removeView((View) object);
        }
    }
}
