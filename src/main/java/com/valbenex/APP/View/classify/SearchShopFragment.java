/*
 * Shows shop search results in a list with pull-to-refresh and automatic load-more. A keyword
 * arrives as an EventBus ResultInfo event, which resets to page 1 and calls searchShop. Pulling
 * down also resets page to 1, and reaching the list end increments page, both calling searchShop.
 * searchShop sends name, page and type "shop" to ProductModel2, and its callback parses the JSON
 * reply. On page 1 it replaces the list, on later pages it appends, then updates the adapter,
 * refresh header, load-more footer and error layout.
 */
package com.valbenex.APP.View.classify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.Model.adapter.SearchShopAdapter;
import com.valbenex.APP.Model.bean.ShopGoods;
import com.valbenex.APP.Model.ProductModel2;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.BaseFragment;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchShopFragment extends BaseFragment {


    private SearchShopAdapter adapter;
    /**
     * Stays empty until a matching event arrives; searchShop refuses to request while it is empty.
     */
    private String key = "";
    /**
     * One-based page number sent to the server: set to 1 by refresh and new keywords, incremented
     * by load-more before the request.
     */
    private int page = 1;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    @BindView(R.id.SearchGrid)
    public ListView searchGrid;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    /**
     * The adapter holds this same instance, so results are cleared and appended in place rather
     * than reassigned, followed by notifyDataSetChanged.
     */
    private List<ShopGoods> goodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; from now on onEvent can
        // start a search.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    protected void initView(View v) {
        adapter = new SearchShopAdapter(getActivity(), goodsList);
        searchGrid.setAdapter(adapter);

        //刷新头部的配置
        mPtrFrameLayout.setLoadingMinTime(-1);
        // Gives this fragment its own stored last-update time, separate from other refresh
        // headers.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());//定义下拉刷新头部显示更新时间的唯一识别id
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull-to-refresh only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchGrid, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Resets the load-more footer before reloading; passing true marks more data as
                // available, so load-more can fire again after an earlier page ended it.
                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                searchShop();

            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        ((BaseActivity) getActivity()).integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        //加载更多
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request, so searchShop asks for the next page.
                page++;
                searchShop();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);

    }

    public void searchShop() {
        // With no keyword it only shows a toast and sends nothing.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show(getContext(), "搜索关键字不为空");
            return;
        }
        HashMap<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("name", key);
        // The page number is sent as a string, e.g. "2".
        stringStringMap.put("page", page + "");
        stringStringMap.put("type", "shop");

        new ProductModel2().getProductByName(stringStringMap, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Any other status leaves the list and the error layout untouched and only
                    // ends loading.
                    if (jsonObject.optInt("status") == 1) {
                        // Page 1 replaces the current results; later pages are appended.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<ShopGoods> goodsInfoList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is mapped to ShopGoods through its JSON text.
                                ShopGoods goodsInfo = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), ShopGoods.class);
                                goodsInfoList.add(goodsInfo);
                            }
                            goodsList.addAll(goodsInfoList);
                            // More pages are assumed only when the list is not empty and this page
                            // held at least 10 items: 10 items keep auto load-more on, 7 items end
                            // it.
                            loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), !goodsList.isEmpty() && goodsInfoList.size() >= 10);
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            // An empty later page keeps the earlier results and stops load-more.
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        } else {
                            // An empty first page clears the whole list and shows the no-result
                            // layout.
                            page = 1;
                            goodsList.clear();
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            ((BaseActivity) getActivity()).showErrorLayout(errorContainer, null, -100, "抱歉没有搜索到相关信息喔~");
                        }
                    } else {
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                    }

                } catch (Exception e) {
                    // Parse errors are only logged; loading is ended.
                    e.printStackTrace();
                    // Ends both the refresh and the load-more states so the header and footer do
                    // not stay in loading.
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(ApiError error) {
                // On failure the error layout is shown, and its click listener reruns searchShop
                // with the current key and page.
                mPtrFrameLayout.refreshComplete();
                errorContainer.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchShop();
                    }
                }, error.code, "");
            }

        }, getContext());
    }

    /**
     * Called by EventBus for posted ResultInfo events; only type 1 with a non-empty message starts
     * a new search from page 1.
     */
    public void onEvent(ResultInfo info) {
        if (!TextUtils.isEmpty(info.msg) && info.type == 1) {
            key = info.msg;
            page = 1;
            searchShop();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops further events from reaching this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void test() {

    }

}
