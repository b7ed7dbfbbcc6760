/*
 * Shows swipeable discovery tabs: three pages, plus a fourth when the "login" flag in the "config"
 * preferences is set. getData picks the titles and builds the fragment list from that same flag,
 * rebuilds the tab strip and gives the pager a fresh adapter. It runs when the view is created, on
 * every RefreshEvent and on ResultInfo events of type 3. Registration with EventBus spans
 * onCreateView to onDestroyView, so events rebuild tabs only while the view exists.
 */
package com.valbenex.APP.View.discover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.valbenex.APP.Model.adapter.FragAdapter;
import com.valbenex.APP.event.RefreshEvent;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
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

public class DiscoverAcitivity extends Fragment {

    // fragment列表
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Set from the host activity in onCreateView and used to build the preferences helper.
     */
    private Context context;
    @BindView(R.id.CheckWay)
    public MagicIndicator magicIndicator;
    @BindView(R.id.CheckMsg)
    public ViewPager CheckMsg;
    public View inflate;
    private SharedPreferencesUtil share1;
    /**
     * Either buttonName or buttonName1; its size must match mFragments so that each title has a
     * page.
     */
    private List<String> mDataList; // tab指示器数据
    private String[] buttonName={"推荐","分享","关注"};
    private String[] buttonName1={"推荐","分享","关注","精选"};

    public static DiscoverAcitivity instance() {
        DiscoverAcitivity contentFragment = new DiscoverAcitivity();
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            inflate = inflater.inflate(R.layout.activity_discover, null);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Paired with the unregister in onDestroyView; EventBus throws if the same object
        // registers twice without unregistering.
        EventBus.getDefault().register(this);
        if (getActivity() != null) {
            context = getActivity();
        }
        share1 = new SharedPreferencesUtil(context, "config");
        // Binding must come before getData, which uses magicIndicator and CheckMsg.
        ButterKnife.bind(this, inflate);
        getData();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initFragments() {
        // Cleared first, so a rebuild triggered by an event does not append to the previous pages.
        mFragments.clear();
        RecommendFragment getRecommendFragment = new RecommendFragment();
        ShareFragment getShareFragment = new ShareFragment();
        FollowFragment getFollowFragment = new FollowFragment();
        mFragments.add(getRecommendFragment);
        mFragments.add(getShareFragment);
        mFragments.add(getFollowFragment);
        // Reads the same flag as getData's title choice. Logged in gives 4 pages and 4 titles;
        // otherwise there are 3 of each.
        if (share1.getBoolean("login")) {
            DownloadFragment getDownloadFragment=new DownloadFragment();
            mFragments.add(getDownloadFragment);
        }
    }


    public void onEvent(RefreshEvent event) {
            getData();
    }
    public void onEvent(ResultInfo info) {
        // Only type 3 triggers a rebuild; other types are ignored.
        if (info.type==3) {
            getData();
        }
    }


    private void getData() {
        if (!share1.getBoolean("login")) {
            mDataList=Arrays.asList(buttonName);
        }else {
            mDataList=Arrays.asList(buttonName1);
        }
        initFragments();
        initMagicIndicator();

        // A new adapter is installed on each rebuild, using the activity's fragment manager, so
        // the pager shows the rebuilt list.
        FragAdapter fragAdapter = new FragAdapter(getActivity().getSupportFragmentManager(), mFragments);
        CheckMsg.setAdapter(fragAdapter);
        // Keeps up to two pages alive on each side of the current one, so with four tabs all pages
        // can stay loaded from the second or third tab.
        CheckMsg.setOffscreenPageLimit(2);
    }

    private void initMagicIndicator() {

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads mDataList on each call, so the count follows the latest title list.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckMsg.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A fixed 60dp line, converted to pixels, as MODE_EXACTLY uses the set width.
                indicator.setLineWidth(UIUtil.dip2px(context, 60));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links indicator and pager, so swiping moves the indicator line and shifts the title
        // colors.
        ViewPagerHelper.bind(magicIndicator, CheckMsg);

    }
}
