/*
 * Hosts two after-sale tabs, a product one and an order one, in a ViewPager with a MagicIndicator
 * title strip above it. initView fills the title list from buttonName, creates the two fragments,
 * builds the navigator and then attaches the FragAdapter to the pager. Titles and pages are
 * matched only by index, so the order of buttonName has to follow the order of the adds in
 * initFragments. The back image ends the activity.
 */
package com.valbenex.APP.View.refund;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbenex.APP.Model.adapter.FragAdapter;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 申请售后Activity
 */

public class RefundaftersaleActivity extends BaseActivity {

    @BindView(R.id.tb_refund)
    MagicIndicator tb_refund;

    @BindView(R.id.vp_refund)
    ViewPager vp;

    @BindView(R.id.refund_aftersale_back)
    public ImageView refund_aftersale_back;// 返回
    /**
     * Tab titles: index 0 labels ProductRefundFragment and index 1 labels OrderRefundFragment,
     * matching the add order in initFragments.
     */
    private String[] buttonName = new String[]{"产品售后", "订单售后"};
    private List<String> mDataList;

    private List<Fragment> mFragments = new ArrayList<Fragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_aftersale;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        // Must run before initMagicIndicator, whose navigator adapter reads mDataList for both the
        // tab count and each title.
        mDataList = Arrays.asList(buttonName);
        initFragments();
        initMagicIndicator();
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between the tabs.
        vp.setOffscreenPageLimit(2);

    }

    @OnClick({R.id.refund_aftersale_back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.refund_aftersale_back:
                finish();
                break;
        }
    }

    /**
     * Appends to mFragments instead of replacing it; one call gives exactly the two pages that the
     * two titles expect.
     */
    private void initFragments() {
        ProductRefundFragment productRefundFragment = new ProductRefundFragment();
        OrderRefundFragment orderRefundFragment = new OrderRefundFragment();

        mFragments.add(productRefundFragment);
        mFragments.add(orderRefundFragment);
    }

    private void initMagicIndicator() {
        tb_refund.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly over the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard yields zero tabs if the navigator asks for a count before
                // initView has set mDataList.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured for each title, so tapping title 1 switches the pager
                        // to OrderRefundFragment.
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT); // 指示器宽度与标题匹配
                indicator.setColors(getResources().getColor(R.color.white)); // 指示器颜色
                return indicator;
            }
        });
        tb_refund.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the line and recolors the titles; the click listeners above drive the opposite
        // direction.
        ViewPagerHelper.bind(tb_refund, vp);
    }
}
