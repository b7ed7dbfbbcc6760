/*
 * Shows a paged list of after-sale records, fetched through AfterSaleModel with pull-to-refresh at
 * the top and automatic load-more at the bottom. The fields page and status are the shared state
 * for every request. A refresh, a tab click or an EventBus event of type 23 sets page back to 1,
 * load-more adds one, and onLoadFailed rolls back a failed step. Each successful response is
 * parsed into tempList, the same list the adapter shows, so clearing or appending to it and then
 * notifying the adapter updates the screen. The fragment listens on EventBus only between
 * onCreateView and onDestroyView.
 */
package com.valbenex.APP.View.refund;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.adapter.Refundaftersaleadapter;
import com.valbenex.APP.Model.bean.Refund_after_sale;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.AfterSaleModel;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseFragment;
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

public class ProductRefundFragment extends BaseFragment {

    @BindView(R.id.ll)
    LinearLayout linearLayout;

    @BindView(R.id.DiscoverList)
    public ListView listView;

    @BindView(R.id.errorContainer)
    public RelativeLayout errorContainer;

    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @BindView(R.id.tv_collect)
    TextView tv_collect;

    private Context context;

    public Refundaftersaleadapter adapter;

    /**
     * One-based page number sent as "page" with each request.
     */
    private int page = 1;

    /**
     * Filter sent as "status" with each request; it starts as "0" and the two tabs set it to "1"
     * or "0".
     */
    private String status = "0";

    /**
     * Rows shown by the adapter, which is built on this same list instance. It is cleared only
     * when a page-1 response succeeds, so a failed reload keeps the old rows.
     */
    private List<Refund_after_sale> tempList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_refund;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so onEvent can reach the
        // views only while they are bound.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        linearLayout.setVisibility(View.VISIBLE);
        // getData uses this context for the dialog, the preferences and the adapter, so it is set
        // before the first refresh posted below.
        context = getActivity();

        mPtrFrameLayout.setLoadingMinTime(-1);//控制刷新的最小时间
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());//刷新显示的时间
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check is made against listView, so a pull starts a refresh only when the
                // list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                // Reopens the load-more footer with hasMore true, so an earlier "no more data"
                // state does not block paging after the reload.
                loadMoreListViewContainer.loadMoreFinish(tempList.isEmpty(), true);
                getData(status);
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout,loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is raised before the request; if the request fails, onLoadFailed lowers
                // it again so the same page is asked for next time.
                page += 1;
                getData(status);
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);

        // The first load comes from this auto refresh, which runs onRefreshBegin. It is posted 50
        // ms later rather than started while the view is still being set up.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);
    }

    /**
     * The status parameter hides the field; every caller passes the field itself. The uid and
     * LoginId come from the user JSON stored under "info" in the "config" preferences.
     */
    private void getData(String status) {
        LoadingDialog.showDialogForLoading(context);
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "config");
        Gson gson = new Gson();
        User user = gson.fromJson(preferencesUtil.getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        // This screen always asks for after-sale type "good"; only status and page vary.
        map.put("afterType","good");
        map.put("status",status);
        map.put("page",page);
        AfterSaleModel afterSaleModel = new AfterSaleModel();
        afterSaleModel.getPayBackList(context, map, new ResultCallback() {
            @Override
            public void success(Object info) {
                try {
                    JSONObject jsonObject = new JSONObject(info.toString());
                    LoadingDialog.cancelDialogForLoading();
                    // Only status "1" changes the list. Any other status leaves the rows as they
                    // were and only ends the indicators.
                    if (jsonObject.getString("status").equals("1")){
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                        // Page 1 replaces the rows and later pages append to them. For example,
                        // page 2 with 10 rows makes 20.
                        if (page == 1) {
                            tempList.clear();
                        }
                        for (int i = 0; i < jsonArray.length(); i++){
                            Gson gson = new Gson();
                            Refund_after_sale sale = gson.fromJson(jsonArray.getJSONObject(i).toString(),Refund_after_sale.class);
                            tempList.add(sale);
                        }
                        // The adapter is created on the first successful load. After that,
                        // notifying it is enough because it holds tempList.
                        if (adapter == null) {
                            adapter = new Refundaftersaleadapter(context, tempList);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        // A page with fewer than 10 rows ends paging. For example, 7 rows gives
                        // loadMoreFinish(false, false), while 10 rows keeps hasMore true so
                        // scrolling asks for the next page.
                        if (jsonArray.length() < 10) {
                            //数据加载完了
                            mPtrFrameLayout.refreshComplete();
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        } else {
                            loadMoreListViewContainer.loadMoreFinish(tempList.isEmpty(), true);
                        }

                        // The list is judged by all rows held, not by this page. An empty first
                        // page hides the list and shows the error layout with the empty-state
                        // text.
                        if (tempList.size() == 0) {
                            mPtrFrameLayout.setVisibility(View.GONE);
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "暂无产品售后~");
                        } else {
                            mPtrFrameLayout.setVisibility(View.VISIBLE);
                            errorContainer.setVisibility(View.GONE);
                        }

                        mPtrFrameLayout.refreshComplete();
                    } else {
                        onLoadFailed();
                    }
                } catch (Exception e){
                    LoadingDialog.cancelDialogForLoading();
                    e.printStackTrace();
                    onLoadFailed();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                // A failed request shows the error text and ends the indicators. The rows are
                // left unchanged.
                onLoadFailed();
                ToastUtils.show(context,error.result);
            }
        });
    }

    /**
     * The page goes back only above 1. For example, if loading page 3 fails, page returns to 2,
     * and the next load-more asks for 3 again. Page 1 stays 1.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
        }
        mPtrFrameLayout.refreshComplete();
        loadMoreListViewContainer.loadMoreFinish(tempList.isEmpty(), true);
    }

    //事件回调
    public void onEvent(ResultInfo info) {
        switch (info.type) {
            case 23:
                page = 1;
                getData(status);
                break;
        }
    }

    /**
     * Both tabs follow the same steps. The chosen tab gets texteview5_bg and #DB4663, the other
     * gets texteview4_bg and #999999. Then the error layout is hidden, page is reset, status is
     * set, the list reloads, and it scrolls to the top. The scroll runs as soon as the request
     * starts, before the new rows arrive.
     */
    @OnClick({R.id.tv_buy, R.id.tv_collect})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.tv_buy:
                tv_buy.setBackgroundResource(R.drawable.texteview5_bg);
                tv_collect.setBackgroundResource(R.drawable.texteview4_bg);
                tv_buy.setTextColor(Color.parseColor("#DB4663"));
                tv_collect.setTextColor(Color.parseColor("#999999"));
                errorContainer.setVisibility(View.GONE);
                page = 1;
                status = "1";
                getData(status);
                listView.setSelection(0);
                break;
            case R.id.tv_collect:
                tv_buy.setBackgroundResource(R.drawable.texteview4_bg);
                tv_collect.setBackgroundResource(R.drawable.texteview5_bg);
                tv_buy.setTextColor(Color.parseColor("#999999"));
                tv_collect.setTextColor(Color.parseColor("#DB4663"));
                errorContainer.setVisibility(View.GONE);
                page = 1;
                status = "0";
                getData(status);
                listView.setSelection(0);
                break;
        }
    }

    /**
     * Starts the same delayed auto refresh as initView, so other code can reload page 1 through
     * onRefreshBegin.
     */
    public void rush(){
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);
    }
}
