/*
 * Shows the screen after an order is confirmed as received. A header holds buttons to go home or
 * to evaluate the order, above a pull-to-refresh, auto-load-more list of goods from
 * ShopApi.tryLike. Refresh and load-more both call getProduct, and the shared page field decides
 * whether a successful response replaces the list or appends to it. Loading starts itself through
 * autoRefresh shortly after initView, which is why initData is empty. Request failures, non-1
 * statuses and parse errors all show the error layout with a retry that calls getProduct again.
 */
package com.valbenex.APP.View.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShopApi;
import com.valbenex.APP.Model.adapter.OtherShopGridviewAdapter;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.evaluate.EvaluateActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ConfirmReceiveBackEvent;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmReceiveSucessActivity extends BaseActivity {
    // 商品列表
    @BindView(R.id.SearchGrid)
    public ListView searchGrid;
    @BindView(R.id.className)
    public TextView classNameTv;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    /**
     * goodsList is the same instance handed to this adapter, so it is only changed in place with
     * clear and addAll, each time followed by notifyDataSetChanged.
     */
    private OtherShopGridviewAdapter adapter;
    private java.util.List<Goods> goodsList = new ArrayList<>();
    /**
     * Replaced in initView by the orderId extra, which is null when the extra is missing, and
     * forwarded unchanged to EvaluateActivity.
     */
    private String orderId = "";
    /**
     * While page is 1, the next successful response replaces goodsList. Load-more raises it, and
     * refresh or an empty result set it back to 1. It is not sent to tryLike.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmorder_sucess;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // Inflated with searchGrid as parent but not attached, so the header gets list layout
        // params, and addHeaderView then makes it the list's first row.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_confirmorder_sucess_head, searchGrid, false);
        headView.findViewById(R.id.forwardHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts ResultInfo(3) on the default EventBus for any subscribers before closing
                // this screen.
                EventBus.getDefault().post(new ResultInfo(3));
                finish();
            }
        });
        headView.findViewById(R.id.forwardEvaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmReceiveSucessActivity.this, EvaluateActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        });
        searchGrid.addHeaderView(headView);
        // The header is added before setAdapter, so the ListView wraps the adapter with the header
        // row included.
        adapter = new OtherShopGridviewAdapter(this, goodsList,"",searchGrid);
        searchGrid.setAdapter(adapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when searchGrid itself is scrolled to the top;
                // the list is checked instead of the passed content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchGrid, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Resets the load-more footer before reloading, passing whether the list is empty
                // and true as the second flag, where a successful page later passes false.
                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                getProduct();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout,loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Raising page means a later success appends instead of clearing. For example, 10
                // items plus a load-more returning 10 more gives 20 rows.
                page++;
                getProduct();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        // Posted to run 50 ms later; autoRefresh then calls onRefreshBegin, which performs the
        // first getProduct with page 1.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);
    }



    @Override
    protected void initData() {

    }

    public void getProduct() {
        HashMap<String, Object> hashMap = new HashMap<>();
        User userInfo = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        hashMap.put("uid", userInfo.getUid());
        hashMap.put("LoginId", userInfo.getLoginId());

        new ShopApi().tryLike(hashMap, new ResultCallback() {
            @Override
            public void success(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Only status 1 changes the list; other statuses end the refresh and show the error layout.
                    if (jsonObject.optInt("status") == 1) {
                        // Clearing only on page 1 lets a refresh replace stale rows while
                        // load-more keeps the rows already shown.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        // The refresh header is closed before parsing the array, so it also closes
                        // when the list turns out to be empty.
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<Goods> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), Goods.class));
                            }
                            goodsList.addAll(list);
                            // Ends the current load-more with the list's emptiness and false as
                            // the second flag, the opposite of the true set in onRefreshBegin.
                            loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), false);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A missing or empty data array, even on a load-more, empties the
                            // whole list and resets page to 1. The empty-list message is then
                            // shown with no retry listener.
                            page = 1;
                            goodsList.clear();
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer,null,-100,"产品列表为空~");
                        }
                    } else {
                        // Any status other than 1, including a missing one for which optInt gives
                        // 0, leads to the retry layout with code 0.
                        showLoadError(0);
                    }
                } catch (Exception e) {
                    // Parse errors, such as a data element that is not a JSON object, also end the
                    // refresh and offer a retry, leaving goodsList as it was.
                    e.printStackTrace();
                    showLoadError(0);
                }
            }

            @Override
            public void fail(ApiError error) {
                showLoadError(error.code);
            }
        }, this);
    }

    /**
     * Ends the refresh first so the pull header never stays open behind the error layout. The
     * retry reruns getProduct with whatever page currently holds.
     */
    private void showLoadError(int code) {
        mPtrFrameLayout.refreshComplete();
        errorContainer.setVisibility(View.VISIBLE);
        showErrorLayout(errorContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProduct();
            }
        }, code, "");
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back posts ConfirmReceiveBackEvent before finishing, while the header's home
                // button posts ResultInfo(3) instead.
                EventBus.getDefault().post(new ConfirmReceiveBackEvent());
                finish();
                break;
        }
    }
}
