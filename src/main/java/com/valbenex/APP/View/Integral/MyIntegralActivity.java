/*
 * Shows the user's point balance and a three-page pager of point records: every record, records
 * whose change type is "1", and all the rest. initData reads the saved user JSON and requests
 * credit info with uid and LoginId. On a status of 1 the callback fills the balance text and sorts
 * each parsed record into the three lists. It then calls initFragmente to build one
 * IntegralFragment per list and tells the adapter to refresh. Tab labels and pager stay in step: a
 * label click moves the pager, and each page change recolors the labels.
 */
package com.valbenex.APP.View.Integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valbenex.APP.Model.WithdrawApi;
import com.valbenex.APP.Model.bean.MyPointBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.integral_back)
    public ImageView integral_back;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.AllIntegral)
    public TextView allIntegral;
    @BindView(R.id.incomeIntegral)
    public TextView incomeIntegral;
    @BindView(R.id.deleIntegral)
    public TextView deleIntegral;

    /**
     * Shows the raw creditNum string from the response, set only when the response has a data
     * object.
     */
    @BindView(R.id.MyIntegral)
    TextView tv_point;

    /**
     * Shared by reference with ContainerAdapter, so adding fragments here and then calling
     * notifyDataSetChanged is what makes pages appear. The add order fixes positions 0, 1 and 2,
     * which Onclick and onPageSelected rely on.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ContainerAdapter containerAdapter;
    private static final String TAG = "MyIntegralActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each parsed record goes into list and into exactly one of list1 or list2. For example,
     * records with change types "1", "2" and "1" give list 3 entries, list1 2 and list2 1.
     */
    private List<MyPointBean> list = new ArrayList<>();
    private List<MyPointBean> list1 = new ArrayList<>();
    private List<MyPointBean> list2 = new ArrayList<>();

    /**
     * Pages come straight from the list passed in, and getCount follows its size, so the pager
     * shows no pages while that list is empty.
     */
    public static class ContainerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        private ContainerAdapter(FragmentManager fm, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    protected void initView() {
        // The adapter starts with the still-empty mFragments, so the pager is blank until the
        // credit-info callback adds fragments.
        containerAdapter = new ContainerAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(containerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All labels are reset to the unselected color first, so afterwards only the newly
                // selected page's label has word3.
                initVPIndicator();
                switch (position) {
                    case 0:
                        allIntegral.setTextColor(getResources().getColor(R.color.word3));
                        break;
                    case 1:
                        incomeIntegral.setTextColor(getResources().getColor(R.color.word3));
                        break;
                    case 2:
                        deleIntegral.setTextColor(getResources().getColor(R.color.word3));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Requires user JSON stored under "info" in the "config" preferences. Gson returns null
        // for a null string, and then user.getUid() throws.
        SharedPreferencesUtil mySharedPreferencesUtil = new SharedPreferencesUtil(MyIntegralActivity.this, "config");
        String userString = mySharedPreferencesUtil.getString("info");
        Gson gs = new Gson();
        User user = gs.fromJson(userString, User.class);


        HashMap params = new HashMap();
        params.put("uid", user.getUid());
        Log.e("111", "uid" + user.getUid());
        params.put("LoginId", user.getLoginId());
        new WithdrawApi().getCreditInfo(params, new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    Logger.ee(TAG, "我的积分：" + jsonObject.toString());
                    // Only status 1 is handled; any other status, like the empty fail callback,
                    // leaves the balance and the pager unchanged.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if (jsonData != null) {
                            tv_point.setText(jsonData.optString("creditNum"));
                        }
                        // When data or creditAll is missing or empty, the else branch still builds
                        // the three tabs over empty lists.
                        JSONArray jsonArray = jsonData != null ? jsonData.optJSONArray("creditAll") : null;
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<MyPointBean> data = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Comparing with "1".equals lets a null change type fall into
                                // list2 instead of throwing.
                                MyPointBean myPointBean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), MyPointBean.class);
                                if ("1".equals(myPointBean.getChangeType())) {
                                    list1.add(myPointBean);
                                } else {
                                    list2.add(myPointBean);
                                }
                                data.add(myPointBean);
                            }
                            // Records are collected in data first and appended once, so list keeps
                            // the response order and gains nothing if parsing fails partway
                            // through.
                            list.addAll(data);
                            initFragmente();
                            containerAdapter.notifyDataSetChanged();
                        } else {
                            initFragmente();
                            containerAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a record Gson cannot map is printed and swallowed. Records
                    // sorted before the failure stay in list1 or list2, but no fragments are
                    // built.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {

            }
        }, this);
    }

    /**
     * Paints all three labels in the unselected color word9; onPageSelected calls it before
     * highlighting one label.
     */
    private void initVPIndicator() {
        allIntegral.setTextColor(getResources().getColor(R.color.word9));
        incomeIntegral.setTextColor(getResources().getColor(R.color.word9));
        deleIntegral.setTextColor(getResources().getColor(R.color.word9));
    }

    /**
     * The three label ids map to pages 0, 1 and 2, matching the order in initFragmente.
     * setCurrentItem fires onPageSelected, which recolors the labels, only when the page actually
     * changes.
     */
    @OnClick({R.id.AllIntegral, R.id.incomeIntegral, R.id.deleIntegral, R.id.integral_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.integral_back:
                this.finish();
                break;
            case R.id.AllIntegral:
                vp.setCurrentItem(0);
                break;
            case R.id.incomeIntegral:
                vp.setCurrentItem(1);
                break;
            case R.id.deleIntegral:
                vp.setCurrentItem(2);
                break;


        }
    }


    /**
     * Appends three fragments in the order all, change type "1", others. The caller must then call
     * notifyDataSetChanged so the pager picks them up.
     */
    public void initFragmente() {


        IntegralFragment allFragment = new IntegralFragment(list);
        IntegralFragment incomeFragment = new IntegralFragment(list1);
        IntegralFragment deleFragment = new IntegralFragment(list2);

        mFragments.add(allFragment);
        mFragments.add(incomeFragment);
        mFragments.add(deleFragment);

    }
}
