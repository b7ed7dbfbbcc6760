/*
 * Hosts a six-tab order list screen: initView builds one OrderFragment per tab, wires a
 * MagicIndicator title bar through mFragmentContainerHelper, and opens on the tab whose position
 * arrives as the "index" string extra. switchPages keeps the fragments inside fragment_container
 * and toggles their visibility rather than replacing them, so each tab keeps its state. Tab title
 * clicks and IndexHolder events both go through switchPages and then tell the helper, so the title
 * highlight follows the shown fragment. The activity listens on the default EventBus from onCreate
 * until onDestroy, and a ResultInfo of type 3 closes it.
 */
package com.valbenex.APP.View.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbenex.APP.event.IndexHolder;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class My_orderActivity extends BaseActivity {
    @BindView(R.id.myorder_back)
    public ImageView myorder_back;

    /**
     * Tab titles; a position in this array matches the same position in mFragments, and getCount
     * uses its length, so both must stay the same size.
     */
    private String[] buttonName = {"全部","待付款","待发货","待收货","待评价","已取消"};
    /**
     * Position of the tab currently shown, written by switchPages.
     */
    public int Page=0;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Keeps the title bar's selected state in step with the shown fragment; it must be attached in
     * initMagicIndicator1 before handlePageSelected is called.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    @OnClick({R.id.myorder_back, R.id.orderSearchIv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.myorder_back:
                finish();
                break;
            case R.id.orderSearchIv:
                startActivity(new Intent(this,OrderSearchActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the onEvent methods below receive posts; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        // Order matters: fragments must exist before switchPages reads them, and the indicator
        // must be attached before handlePageSelected. The "index" extra must be a string holding a
        // number from 0 to 5; for example "2" shows the third tab, while a missing or non-numeric
        // value makes Integer.valueOf throw.
        initFragments();
        initMagicIndicator1();
        switchPages(Integer.valueOf(getIntent().getStringExtra("index")));
        // The false argument selects the start tab without smooth scrolling the title bar.
        mFragmentContainerHelper.handlePageSelected(Integer.valueOf(getIntent().getStringExtra("index")),false);
    }

    /**
     * Hides every already added fragment except the chosen one, then shows it if it was added
     * before or adds it the first time. For index 3 on a fresh screen where only tab 0 was added,
     * tab 0 is hidden and tab 3 is added. commitAllowingStateLoss lets the switch go through even
     * after the activity state has been saved.
     */
    private void switchPages(int index) {
        Page=index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        int count = mFragments.size();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                continue;
            }
            Fragment fragment = mFragments.get(i);
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        } else {
            try {
                transaction.add(R.id.fragment_container, fragment).commitAllowingStateLoss();
            } catch (Exception e) {
                // Adding failed: remove the fragment and add it again in a new transaction
                transaction.remove(fragment).commitAllowingStateLoss();
                fm.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void initData() {

    }

    private void initFragments() {
        mFragments.clear();
        // The third argument equals the fragment's position in this list; the other numbers are
        // passed through as they stand.
        mFragments.add(new OrderFragment(this, 10, 0,1));
        mFragments.add(new OrderFragment(this, 0, 1,1));
        mFragments.add(new OrderFragment(this, 1, 2,1));
        mFragments.add(new OrderFragment(this, 2, 3,1));
        mFragments.add(new OrderFragment(this, 3, 4,1));
        mFragments.add(new OrderFragment(this, 4, 5,1));
    }

    private void initMagicIndicator1() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.MagicIndicator_order);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the six titles across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return buttonName.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.order_name, null);
                final TextView ordername = (TextView) inflate.findViewById(R.id.ordername);
                ordername.setText(buttonName[index]);
                simplePagerTitleView.setContentView(inflate);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Page=index;
                        switchPages(index);
                        mFragmentContainerHelper.handlePageSelected(index);
                    }
                });
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        ordername.setTextColor(getResources().getColor(R.color.word3));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        ordername.setTextColor(getResources().getColor(R.color.word9));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator beneath the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Lets other screens switch the tab from outside; holder.index must be within 0 to 5, the same
     * as the intent extra.
     */
    public void onEvent(IndexHolder holder) {
        switchPages(holder.index);
        mFragmentContainerHelper.handlePageSelected(holder.index);
    }
    public void onEvent(ResultInfo resultInfo) {
        switch (resultInfo.type) {
            case 3:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before the fields are cleared keeps late events from reaching switchPages
        // with a null list.
        EventBus.getDefault().unregister(this);
        mFragments.clear();
        mFragments = null;
        mFragmentContainerHelper = null;
        super.onDestroy();
    }
}
