/*
 * Hosts two tabs, pending evaluation and evaluated, in a ViewPager with a MagicIndicator title
 * strip that follows the pager. initView builds the titles, an adapter with an OrderFragment and
 * an EvaluatedFragment, and the navigator; initData then selects the tab given by the "index"
 * intent extra. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 * onEvent either closes the activity or switches tabs and reloads the evaluated list.
 * SmartFragmentStatePagerAdapter keeps the live fragments by position so that onEvent can reach
 * the EvaluatedFragment once it exists.
 */
package com.valbenex.APP.View.evaluate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbenex.APP.View.order.OrderFragment;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyEvaluateActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myevaluates;
    }
    @OnClick(R.id.my_back)
    public void onClick(View view) {
        finish();
    }
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    /**
     * Tab to show first, taken from the intent and 0 when absent.
     */
    private int index;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering is what lets onEvent receive ResultInfo posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        index = getIntent().getIntExtra("index", 0);
        mTitleDataList.add("待评价");
        mTitleDataList.add("已评价");
        pagerAdapter = new MyFragAdapter(getSupportFragmentManager());
        // With two pages and a limit of 1, the pager keeps the page next to the current one, so
        // both fragments stay instantiated.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#DB4663"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line width is converted from 50 dp to pixels; the height of 4 is passed
                // without dip2px.
                indicator.setLineWidth(UIUtil.dip2px(MyEvaluateActivity.this, 50));
                indicator.setLineHeight(4);
                indicator.setColors(Color.parseColor("#DB4663"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    @Override
    protected void initData() {
        // Moves the indicator as well as the pager, so the indicator is right even when the pager
        // raises no page change.
        magicIndicator.onPageSelected(index);
        mViewPager.setCurrentItem(index);

    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private List<String> mTitleDataList = new ArrayList<>();
    private MyFragAdapter pagerAdapter;
    /**
     * Builds both fragments once in its constructor and adds them to the activity's mFragments, so
     * getItem always returns the same instances.
     */
    public class MyFragAdapter extends SmartFragmentStatePagerAdapter {
        public MyFragAdapter(FragmentManager fm) {
            super(fm);
            mFragments.add(new OrderFragment(MyEvaluateActivity.this, 3, 4, 2));
            mFragments.add(EvaluatedFragment.instance());
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Makes the pager treat every page as changed when notifyDataSetChanged is called.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE
            return -2;
        }
    }
    /**
     * Filled by MyFragAdapter's constructor and read by position in getItem.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    public abstract class SmartFragmentStatePagerAdapter extends
            FragmentStatePagerAdapter {
        // Sparse array to keep track of registered fragments in memory
        private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Register the fragment when the item is instantiated
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class returns the fragment it attaches or restores for this position, and
            // that may differ from the one in mFragments.
            Fragment fragment = (Fragment) super.instantiateItem(container,
                    position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        // Unregister when the item is inactive
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        // Returns the fragment for the position (if instantiated)
        public Fragment getRegisteredFragment(int position) {
            // SparseArray.get gives null for a position that is not instantiated.
            return registeredFragments.get(position);
        }
    }
    /**
     * Type 3 closes the activity. Any other type is used as the tab index; for example, type 0
     * shows the pending tab. Type 1 also reloads the evaluated list.
     */
    public void onEvent(ResultInfo result) {
        if (result.type == 3) {
            finish();
        } else {
            magicIndicator.onPageSelected(result.type);
            mViewPager.setCurrentItem(result.type);
            // The instanceof test also covers null, which is returned when page 1 has not been
            // instantiated.
            Fragment evaluated = pagerAdapter.getRegisteredFragment(1);
            if (result.type == 1 && evaluated instanceof EvaluatedFragment) {
                ((EvaluatedFragment) evaluated).queryEvaluateList();
            }
        }
    }
}
