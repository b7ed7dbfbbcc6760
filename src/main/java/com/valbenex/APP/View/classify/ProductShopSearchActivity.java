/*
 * Hosts a two-page search screen: a ViewPager whose page 0 shows product results and page 1 shop
 * results, a keyword box, and a tag cloud of popular search terms. Hot terms for both pages are
 * fetched once in initData and kept in two lists. Whichever list belongs to the visible page is
 * copied into mHotArray and drawn by initHotData. No search runs here: pressing the key, tapping
 * the search icon or tapping a hot tag posts a ResultInfo on the default EventBus with the keyword
 * and the current page index, and the page fragments pick it up. Typing hides the hot-term panel,
 * and clearing the box shows it again.
 */
package com.valbenex.APP.View.classify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.Model.ProductModel2;
import com.valbenex.APP.View.view.FlowLayout;
import com.valbenex.APP.View.view.TagAdapter;
import com.valbenex.APP.View.view.TagFlowLayout;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductShopSearchActivity extends BaseActivity {

    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.searchProductId)
    public TextView searchProductId;
    @BindView(R.id.searchShopId)
    public TextView searchShopId;
    @BindView(R.id.editSearch)
    public EditText editSearch;
    @BindView(R.id.hotFlowlayout)
    public TagFlowLayout hotFlowlayout;
    @BindView(R.id.hotLinear)
    public View hotLinear;

    /**
     * Terms currently drawn in the tag cloud. Each assignment is followed by initHotData, so the
     * positions the click listener receives index the same array that built the tags.
     */
    private String[] mHotArray = {};
    /**
     * Hot terms for each page, filled by getSearchHot. They are only appended to, never cleared
     * here, and are the source for mHotArray when the user switches pages.
     */
    List<String> hotProductList = new ArrayList<>();
    List<String> hotShopList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy and lets onEvent receive ResultInfo events, including
        // the ones this activity posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        //商品/商铺搜索的viewpager
        ContainerAdapter adapter = new ContainerAdapter(getSupportFragmentManager());
        // The adapter holds exactly two pages, so the page index is 0 or 1. That index selects the
        // hot-term list and is put into every posted ResultInfo.
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Both labels are reset to the unselected color first, so only the newly selected
                // label ends up highlighted.
                initVPIndicator();
                switch (i) {
                    case 0:
                        searchProductId.setTextColor(getResources().getColor(R.color.ffdb));
                        // Switching pages swaps the tag cloud to that page's terms. If none are
                        // loaded yet, an empty array clears the cloud instead of leaving the other
                        // page's tags on screen.
                        if (hotProductList != null && hotProductList.size() > 0) {
                            mHotArray = hotProductList.toArray(new String[0]);
                            initHotData();
                        } else {
                            mHotArray = new String[0];
                            initHotData();
                        }
                        break;
                    case 1:
                        searchShopId.setTextColor(getResources().getColor(R.color.ffdb));
                        if (hotShopList != null && hotShopList.size() > 0) {
                            mHotArray = hotShopList.toArray(new String[0]);
                            initHotData();
                        } else {
                            mHotArray = new String[0];
                            initHotData();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        //显示隐藏热门搜索的文本监听
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even spaces alone, hides the hot-term panel.
                if (editable.length() > 0) {
                    hotLinear.setVisibility(View.GONE);
                } else
                    hotLinear.setVisibility(View.VISIBLE);
            }
        });


        //根据输入的关键字进行搜索
        editSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                try {
                    // Acts only when key code 66 is released, so one press posts one search. A
                    // blank or whitespace-only box shows a toast and consumes the key.
                    if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_UP) {
                        if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                            ToastUtils.show(ProductShopSearchActivity.this, "请输入关键字再进行搜索");
                            return true;
                        }
                        // The keyboard is hidden before posting. Here the text is sent untrimmed,
                        // while the search icon in Onclick sends it trimmed.
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
                        EventBus.getDefault().post(new ResultInfo(editSearch.getText().toString(), vp.getCurrentItem()));
                        return true;
                    }

                } catch (Exception e) {
                }
                // Other keys, and the press half of key 66, return false so the EditText still
                // handles them.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getSearchHot();
    }

    @OnClick({R.id.searchProductId, R.id.searchShopId, R.id.searchProductIv, R.id.text_cancel})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.searchProductId:
                vp.setCurrentItem(0);
                break;
            case R.id.searchShopId:
                vp.setCurrentItem(1);
                break;
            case R.id.searchProductIv:
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
                // No empty check is made here. SearchProductFragment ignores an event whose msg is
                // empty.
                EventBus.getDefault().post(new ResultInfo(editSearch.getText().toString().trim(), vp.getCurrentItem()));
                break;
            case R.id.text_cancel:
                finish();
                break;
        }
    }

    private void initVPIndicator() {
        searchProductId.setTextColor(getResources().getColor(R.color.word9));
        searchShopId.setTextColor(getResources().getColor(R.color.word9));
    }


    /**
     * Rebuilds the tag adapter from mHotArray on every call and reattaches both listeners. The
     * adapter inflates one TextView from R.layout.tv for each term.
     */
    private void initHotData() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        hotFlowlayout.setAdapter(new TagAdapter<String>(mHotArray) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) mInflater.inflate(R.layout.tv, hotFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });

        hotFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Fills the box with the tapped term and puts the cursor at its end. Setting the
                // text already hides the panel through the TextWatcher; the explicit GONE repeats
                // that.
                editSearch.setText(mHotArray[position]);
                editSearch.setSelection(mHotArray[position].length());
                hotLinear.setVisibility(View.GONE);
                /**
                 *  点击搜索事件的确定，搜索关键字
                 *  type分为0，1，2；
                 *  0：商品；
                 *  1：店铺；
                 *  2：退出搜索当前页面
                 */
                EventBus.getDefault().post(new ResultInfo(mHotArray[position], vp.getCurrentItem()));
                return true;
            }
        });
        hotFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    /**
     * Requests hot terms with an empty parameter map and, on status 1, reads data.product and
     * data.shop as string arrays. Example: {"status":1,"data":{"product":["a","b"],"shop":["c"]}}
     * while page 0 is shown appends a and b to hotProductList and draws them, and adds c to
     * hotShopList. Any other status, or a missing data object, leaves the lists unchanged; a parse
     * error is only printed.
     */
    public void getSearchHot() {
        HashMap<String, Object> param = new HashMap<>();
        ProductModel2 productModel = new ProductModel2();
        productModel.getHotSearch(param, new ResultCallback() {

            @Override
            public void success(Object info) {
                try {
                    JSONObject json = new JSONObject(info.toString());
                    if (json.optInt("status") == 1) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            JSONArray productJson = data.optJSONArray("product");
                            JSONArray shopListJson = data.optJSONArray("shop");
                            if (productJson != null) {
                                for (int i = 0; i < productJson.length(); i++)
                                    hotProductList.add(productJson.getString(i));
                                // Only the terms of the page visible when the response arrives
                                // are shown; the other page's terms appear after switching to
                                // it.
                                if (vp.getCurrentItem() == 0) {
                                    mHotArray = hotProductList.toArray(new String[0]);
                                    initHotData();
                                }
                            }
                            if (shopListJson != null) {
                                for (int i = 0; i < shopListJson.length(); i++)
                                    hotShopList.add(shopListJson.getString(i));
                                if (vp.getCurrentItem() == 1) {
                                    mHotArray = hotShopList.toArray(new String[0]);
                                    initHotData();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Failure is only logged. The tag cloud keeps whatever it already showed, which is
                // nothing on first load.
                Log.e(getClass().getSimpleName(), error.result);
            }
        }, ProductShopSearchActivity.this);

    }


    /**
     * Builds both fragments once in the constructor and returns them by position, product first
     * and shop second. This order must match the page indices used for the tab colors, the
     * hot-term lists and the posted searches.
     */
    public static class ContainerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments = new ArrayList<>();

        public ContainerAdapter(FragmentManager fm) {
            super(fm);
            SearchProductFragment searchProductFragment = new SearchProductFragment();
            SearchShopFragment searchShopFragment = new SearchShopFragment();
            mFragments.add(searchProductFragment);
            mFragments.add(searchShopFragment);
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

    /**
     * Type 2 closes the screen. Other types are left to the fragments.
     */
    public void onEvent(ResultInfo resultInfo) {
        if (resultInfo.type == 2)
            finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so the bus drops this
        // activity before it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_search;
    }
}
