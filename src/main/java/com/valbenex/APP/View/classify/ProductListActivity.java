/*
 * Lists the goods of one class, whose id and name arrive as extras, in a list with pull-to-refresh
 * and load-more. initView wires both and schedules an automatic refresh 50 ms later.
 * onRefreshBegin sets page to 1 and load-more raises it; both call getProduct, which replaces or
 * appends to goodsList and notifies the adapter. A page with fewer than 10 goods ends load-more,
 * an empty result on an empty list shows a message, and a bad status or parse error steps page
 * back through finishLoadingAfterError. Responses whose page no longer matches the current one are
 * dropped.
 */
package com.valbenex.APP.View.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ProductModel2;
import com.valbenex.APP.Model.adapter.SearchProductAdapter;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListActivity extends BaseActivity {
    @BindView(R.id.className)
    public TextView classNameTv;

    @BindView(R.id.SearchGrid)
    public ListView searchGrid;

    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;


    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;


    private SearchProductAdapter adapter;
    /**
     * Shared with the adapter created in initView; getProduct changes this instance in place and
     * then notifies the adapter.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private String classId = "", className = "";
    /**
     * One-based page to request; it can be stepped back after a failed load so the same page is
     * requested again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        // Either value is null when its extra is missing.
        if (getIntent() != null) {
            classId = getIntent().getStringExtra("classId");
            className = getIntent().getStringExtra("className");
            classNameTv.setText(className);
        }

        adapter = new SearchProductAdapter(this, goodsList, searchGrid);
        searchGrid.setAdapter(adapter);

        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Pull-to-refresh starts only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchGrid, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Re-enables load-more for the new first page before fetching.
                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                getProduct();
            }
        });

        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Raised before getProduct so the request carries the next number;
                // finishLoadingAfterError steps it back on failure.
                page += 1;
                getProduct();
            }
        });

        loadMoreListViewContainer.setAutoLoadMore(true);

        // Loads page 1 without user input: 50 ms later autoRefresh shows the header and triggers
        // onRefreshBegin.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);

    }

    public void getProduct() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("class", classId);
        // The page number is sent as a string.
        params.put("page", page + "");

        // Captured so the callback can tell whether page moved on while the request was out, e.g.
        // a refresh resetting it to 1 while page 3 was loading.
        final int requestPage = page;
        ProductModel2 productModelTemp = new ProductModel2();
        productModelTemp.getProductByClass(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                // A response for a page other than the current one is outdated.
                if (requestPage != page)
                    return;

                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    int status = jsonObject.optInt("status");

                    if (status == 1) {

                        // A missing data object makes the lists lookup below throw, which the
                        // catch block handles like a bad status.
                        JSONObject info = jsonObject.optJSONObject("data");


                        // A first page replaces the list and later pages append; the refresh
                        // indicator is stopped and the error view hidden in either case.
                        if (page == 1)
                            goodsList.clear();
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);

                        JSONArray lis = info.optJSONArray("lists");

                        if (lis != null && lis.length() > 0) {

                            List<Goods> tempList = new ArrayList<>();
                            for (int i = 0, ll = lis.length(); i < ll; i++) {

                                JSONObject list = lis.getJSONObject(i);

                                Goods goods = new Gson().fromJson(list.toString(), Goods.class);

                                // Each item from this list is marked with status "1" before it
                                // reaches the adapter.
                                goods.setStatus("1");


                                tempList.add(goods);
                            }


                            goodsList.addAll(tempList);
                            // Load-more stays on only for a full page of at least 10 goods: 10
                            // keeps it on, 6 turns it off.
                            loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), goodsList.isEmpty() || tempList.size() < 10 ? false : true);
                            adapter.notifyDataSetChanged();

                        } else {
                            // An empty page ends load-more; only an empty list resets paging
                            // and shows the empty message.
                            loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), false);
                            if (goodsList.isEmpty()) {
                                page = 1;
                                goodsList.clear();
                                adapter.notifyDataSetChanged();
                                errorContainer.setVisibility(View.VISIBLE);
                                showErrorLayout(errorContainer, null, -100, "抱歉没有查询到相关信息喔~");
                            }


                        }

                    } else {
                        finishLoadingAfterError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    finishLoadingAfterError();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Stops the indicator and shows the error layout with the error's code; its retry
                // listener calls getProduct again with the current page.
                mPtrFrameLayout.refreshComplete();

                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getProduct();
                    }
                }, error.code, "");


            }
        }, this);

    }

    /**
     * Example: a failed page 3 sets page to 2, so the next load-more asks for page 3 again; page 1
     * stays 1. Load-more is left enabled so a retry is possible.
     */
    private void finishLoadingAfterError() {
        mPtrFrameLayout.refreshComplete();
        if (page > 1)
            page -= 1;
        loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
    }

    @OnClick(R.id.back)
    public void Onclick(View v) {
        // Only the back view is bound to this handler; it closes the screen.
        switch (v.getId()) {

            case R.id.back:
                finish();

                break;
            default:
                break;
        }
    }
}
