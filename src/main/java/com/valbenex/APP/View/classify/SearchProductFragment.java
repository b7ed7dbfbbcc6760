/*
 * Shows paged product results for a keyword received over EventBus. onEvent accepts ResultInfo
 * events of type 0 with a non-empty msg, stores the keyword and resets page to 1. Pull-to-refresh
 * also resets page to 1, load-more increments it, and all three paths call searchProduct.
 * searchProduct sends name, page and type good, then replaces goodsList on page 1 or appends to it
 * on later pages, and tells the load-more container whether another page may follow. key and page
 * are the shared state that every request reads.
 */
package com.valbenex.APP.View.classify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ProductModel2;
import com.valbenex.APP.Model.adapter.SearchProductAdapter;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.BaseFragment;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchProductFragment extends BaseFragment {

    @BindView(R.id.SearchGrid)
    public ListView searchGrid;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    private SearchProductAdapter adapter;
    /**
     * The same list instance is handed to SearchProductAdapter, so it is changed in place and each
     * change is followed by notifyDataSetChanged.
     */
    private List<Goods> goodsList=new ArrayList<>();
    /**
     * Empty until the first type-0 event arrives. While it is empty, searchProduct only shows a
     * toast.
     */
    private String key = "";

    /**
     * The 1-based page to request. Load-more moves it forward before the request, and an empty
     * later page or a non-1 status moves it back.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        EventBus.getDefault().register(this);

        return mView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }


    @Override
    protected void initView(View mView) {
        adapter=new SearchProductAdapter(getActivity(),goodsList,searchGrid);
        searchGrid.setAdapter(adapter);

        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchGrid, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Resetting page and reporting that more pages may follow lets load-more work
                // again after an earlier last page.
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                searchProduct();
            }
        });

        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);

        ((BaseActivity) getActivity()).integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page is advanced before the request, and searchProduct undoes this if the page
                // comes back empty or with a status other than 1.
                page++;
                searchProduct();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);


    }

    @Override
    protected void initData() {

    }

    public void searchProduct() {
        // This guard covers every entry path, including a pull-to-refresh before any search has
        // run.
        if (TextUtils.isEmpty(key)){
            ToastUtils.show(getContext(), "搜索关键字不为空");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("name", key);
        map.put("page", page + "");
        map.put("type", "good");
        ProductModel2 productModel2 = new ProductModel2();
        productModel2.getProductByName(map, new ResultCallback() {
            @Override
            public void success(Object info) {
                try {
                    JSONObject jsonObject = new JSONObject(info.toString());
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Page 1 replaces the old results, so a new keyword or a refresh never
                        // mixes with earlier lists.
                        if (page == 1)
                            goodsList.clear();
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);
                        JSONArray lists = data.optJSONArray("lists");
                        if (lists != null && lists.length() > 0) {
                            List<Goods> datas=new ArrayList<>();
                            for (int i = 0; i < lists.length(); i++) {
                                JSONObject goodJson = lists.getJSONObject(i);
                                Gson gson=new Gson();
                                Goods goods=gson.fromJson(goodJson.toString(),Goods.class);
                                goods.setStatus("1");
                                datas.add(goods);
                            }
                            goodsList.addAll(datas);
                            // More pages are assumed only when the list is non-empty and this
                            // batch held at least 10 items. For example, 10 items on page 1 keeps
                            // load-more on, and 4 items on page 2 turns it off.
                            loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), !(goodsList.isEmpty() || datas.size() < 10));
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            // An empty later page means the end was reached: page goes back to the
                            // last page that had items, and load-more is switched off.
                            page--;
                            loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), false);
                        } else {
                            // An empty first page resets to page 1, clears all shown
                            // results and shows the "nothing found" layout.
                            page = 1;
                            goodsList.clear();
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            ((BaseActivity) getActivity()).showErrorLayout(errorContainer, null, -100, "抱歉没有搜索到相关信息喔~");
                        }
                    } else {
                        // A status other than 1 rolls the page back and leaves load-more enabled,
                        // so the same page can be requested again.
                        if (page > 1)
                            page--;
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void fail(ApiError error) {
                // The retry action reruns searchProduct with the current key and page.
                mPtrFrameLayout.refreshComplete();
                errorContainer.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchProduct();
                    }
                }, error.code, "");
            }
        }, getContext());
    }

    public void onEvent(ResultInfo resultInfo) {
        // Type 0 marks product searches, matching the type list in the activity's comment. Events
        // for the shop page, or with empty text, are ignored.
        if (!TextUtils.isEmpty(resultInfo.msg) && resultInfo.type == 0) {
            key = resultInfo.msg;
            page = 1;
            searchProduct();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
