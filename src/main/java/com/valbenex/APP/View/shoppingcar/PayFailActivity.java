/*
 * Shows a post-payment screen with a header of two navigation buttons above a list of goods
 * fetched through ShopApi.tryLike. initView reads the "type" extra, wires the header buttons and
 * the pull-to-refresh and load-more containers, then starts a refresh by itself. Refresh and
 * load-more both call getProduct, whose callback either fills goodsList or shows the error layout
 * through showLoadError. The "type" value decides where the header buttons send the user, either
 * by starting My_orderActivity or by posting an EventBus event, and each button then finishes the
 * screen. goodsList is shared by reference with the adapter, so it is changed in place and
 * followed by notifyDataSetChanged.
 */
package com.valbenex.APP.View.shoppingcar;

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
import com.valbenex.APP.View.order.My_orderActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.IndexHolder;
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

public class PayFailActivity extends BaseActivity {

    /**
     * The adapter is given this same list instance, so it must be cleared and appended in place
     * and never reassigned, or the adapter keeps showing the old list.
     */
    private List<Goods> goodsList = new ArrayList<>();

    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @BindView(R.id.className)
    public TextView classNameTv;
    @BindView(R.id.SearchGrid)
    public ListView searchGrid;
    private OtherShopGridviewAdapter adapter;
    private String totalPay ="";
    /**
     * Mode taken from the "type" extra; it stays 0 when the extra is absent, so forwardHome only
     * finishes and forwardOrder posts IndexHolder(1).
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        if(getIntent()!=null){
            type = getIntent().getIntExtra("type",0);

        }

        View headView = LayoutInflater.from(this).inflate(R.layout.activity_pay_fail_head,searchGrid,false);
        headView.findViewById(R.id.forwardHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens the order list with index "1", types 2 and 3 post IndexHolder(1),
                // type 4 posts ResultInfo(3), and any other value posts nothing before finishing.
                if(type==1){
                    //订单
                    Intent intent = new Intent();
                    intent.setClass(PayFailActivity.this, My_orderActivity.class);
                    intent.putExtra("index","1");
                    startActivity(intent);
                }else if(type==2){
                    EventBus.getDefault().post(new IndexHolder(1));
                }else if(type==3){
                    EventBus.getDefault().post(new IndexHolder(1));
                }else if(type==4){
                    EventBus.getDefault().post(new ResultInfo(3));
                }
                finish();
            }
        });
        headView.findViewById(R.id.forwardOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 1 opens the order list with index "1"; every other type, 0 included, posts
                // IndexHolder(1).
                if(type==1){
                    //订单
                    Intent intent = new Intent();
                    intent.setClass(PayFailActivity.this, My_orderActivity.class);
                    intent.putExtra("index","1");
                    startActivity(intent);
                }else if(type==2){
                    EventBus.getDefault().post(new IndexHolder(1));
                }else {
                    EventBus.getDefault().post(new IndexHolder(1));
                }
                finish();
            }
        });

        // The header is added before setAdapter, which older ListView versions require; it takes
        // list position 0, so adapter items start at position 1.
        searchGrid.addHeaderView(headView);

        //商品列表
        adapter = new OtherShopGridviewAdapter(this, goodsList,"", searchGrid);
        searchGrid.setAdapter(adapter);

        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Pulling is allowed only while searchGrid itself is scrolled to its top, since
                // the list is what actually scrolls inside the frame.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchGrid, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh restarts at page 1 and resets the load-more footer with hasMore true,
                // so load-more can fire again after an earlier response marked the end.
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                getProduct();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more bumps page and refetches; with page above 1 the callback appends to
                // goodsList instead of clearing it.
                page++;
                getProduct();
            }
        });

        loadMoreListViewContainer.setAutoLoadMore(true);
        // The first refresh is posted 50 ms later so it runs from the message queue after initView
        // has returned; autoRefresh then moves the header in 100 ms.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);

    }

     /***************************************************
     * 数据加载
     ************************************************/
     private int page = 1;

    /**
     * Reads the saved user as JSON from the "info" key of the "config" preferences and sends only
     * its uid and LoginId; page is not sent and only decides in the callback whether results
     * replace or extend goodsList.
     */
    public void getProduct(){

        HashMap<String, Object> params = new HashMap<String, Object>();

        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(PayFailActivity.this, "config");
        final User user = new Gson().fromJson(spUtil.getString("info"),User.class);

        params.put("uid",user.getUid());
        params.put("LoginId",user.getLoginId());

        ShopApi api = new ShopApi();
        api.tryLike(params, new ResultCallback() {
            @Override
            public void success(Object result) {

                try {
                    JSONObject json = new JSONObject(result.toString());
                    // Any status other than 1 ends the refresh and shows the error layout.
                    if(json.optInt("status")!=1) {
                        showLoadError(0);
                    } else {

                        // On page 1 the old items are dropped so a refresh replaces the list;
                        // later pages append, e.g. page 2 with 5 items shown and 5 returned leaves
                        // 10.
                        if(page == 1){
                            goodsList.clear();
                        }

                        mPtrFrameLayout.refreshComplete();

                        errorContainer.setVisibility(View.GONE);

                        JSONArray dataArray = json.optJSONArray("data");

                        if (dataArray != null && dataArray.length() > 0) {

                            List<Goods> tempList = new ArrayList<Goods>();

                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonObject = dataArray.getJSONObject(i);
                                Goods userInfo = new Gson().fromJson(jsonObject.toString(), Goods.class);
                                tempList.add(userInfo);
                            }
                            goodsList.addAll(tempList);
                            // hasMore false tells the container no further page is expected, so
                            // auto load-more stays off until the next refresh resets it.
                            loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), false);
                            adapter.notifyDataSetChanged();

                        } else {
                            // An empty or missing "data" array clears the list, resets page to 1
                            // and shows the error layout with code -100, the empty-list text and
                            // no retry listener.
                            page = 1;
                            goodsList.clear();
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100,"产品列表为空~");
                        }
                    }
                }catch (Exception e){
                    // A parse error is logged, then the refresh ends and the error layout is shown.
                    e.printStackTrace();
                    showLoadError(0);
                }
            }

            @Override
            public void fail(ApiError error) {
                // Request failures hand the ApiError code to the shared error path.
                showLoadError(error.code);
            }

        }, this);

    }

    /**
     * Stops the refresh indicator, shows errorContainer and attaches a retry listener that calls
     * getProduct again with page left as it was.
     */
    private void showLoadError(int code) {
        mPtrFrameLayout.refreshComplete();
        errorContainer.setVisibility(View.VISIBLE);
        showErrorLayout(errorContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getProduct();
            }
        }, code, "");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                if(type==2){
                    EventBus.getDefault().post(new ResultInfo());
                }else{
                    EventBus.getDefault().post(new ResultInfo());
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_sucess;
    }

}
