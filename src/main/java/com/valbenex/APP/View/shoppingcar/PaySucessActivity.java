/*
 * Shows a post-payment screen with a header of the paid amount and two navigation buttons above a
 * list of goods fetched through ShopApi.tryLike. initView reads the "type" and "totalPay" extras,
 * fills and wires the header, sets up pull-to-refresh and load-more, then starts a refresh by
 * itself; both gestures call getProduct, whose callback fills goodsList or shows the error layout.
 * The back button and the hardware back key both post a ResultInfo event. goodsList is shared by
 * reference with the adapter, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.valbenex.APP.View.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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

public class PaySucessActivity extends BaseActivity {

    /**
     * The adapter is given this same list instance, so it must be cleared and appended in place
     * and never reassigned.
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
    /**
     * Paid amount text from the "totalPay" extra; getStringExtra gives null when it is absent,
     * which the isEmpty check below accepts.
     */
    private String totalPay ="";
    /**
     * Mode taken from the "type" extra; it stays 0 when the extra is absent, and then forwardOrder
     * posts IndexHolder(2).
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
            totalPay = getIntent().getStringExtra("totalPay");
        }

        View headView = LayoutInflater.from(this).inflate(R.layout.activity_pay_sucess_head,searchGrid,false);
        // The amount line is filled only for a non-empty value, e.g. "12.50" becomes "实付 ¥12.50";
        // otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(totalPay)){
            TextView textView = (TextView) headView.findViewById(R.id.totalPayId);
            textView.setText("实付 ¥"+totalPay);
        }
        headView.findViewById(R.id.forwardHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike forwardOrder, this button ignores type and always posts ResultInfo(3).
                EventBus.getDefault().post(new ResultInfo(3));
                finish();
            }
        });
        headView.findViewById(R.id.forwardOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 1 opens the order list with index "2"; every other type posts
                // IndexHolder(2).
                if(type==1){
                    //订单
                    Intent intent = new Intent();
                    intent.setClass(PaySucessActivity.this, My_orderActivity.class);
                    intent.putExtra("index","2");
                    startActivity(intent);
                }else if(type==2){
                    EventBus.getDefault().post(new IndexHolder(2));
                }else if(type==3){
                    EventBus.getDefault().post(new IndexHolder(2));
                }else {
                    EventBus.getDefault().post(new IndexHolder(2));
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
                // Pulling is allowed only while searchGrid itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchGrid, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh restarts at page 1 and resets the load-more footer with hasMore true,
                // so load-more can fire again after a response that marked the end.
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
                // Load-more bumps page and refetches; with page above 1 the callback appends
                // instead of clearing.
                page++;
                getProduct();
            }
        });

        loadMoreListViewContainer.setAutoLoadMore(true);
        // The first refresh is posted 50 ms later so it runs from the message queue after initView
        // has returned.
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

        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(PaySucessActivity.this, "config");
        final User user = new Gson().fromJson(spUtil.getString("info"),User.class);

        params.put("uid",user.getUid());
        params.put("LoginId",user.getLoginId());

        ShopApi api = new ShopApi();
        api.tryLike(params, new ResultCallback() {
            @Override
            public void success(Object result) {

                try {
                    JSONObject json = new JSONObject(result.toString());
                    // A status other than 1 leaves the list untouched and only stops the refresh
                    // indicator.
                    if(json.optInt("status")==1) {

                        // On page 1 the old items are dropped so a refresh replaces the list;
                        // later pages append, e.g. 5 shown plus 5 returned leaves 10.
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
                            // auto load-more stays off until the next refresh.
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
                    } else {
                        mPtrFrameLayout.refreshComplete();
                    }
                }catch (Exception e){
                    // Exceptions are logged and the refresh indicator is stopped.
                    e.printStackTrace();
                    mPtrFrameLayout.refreshComplete();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Only request failures show the error layout with a retry listener; the retry
                // calls getProduct with page left as it was.
                mPtrFrameLayout.refreshComplete();
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getProduct();
                    }
                }, error.code, "");
            }

        }, this);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                // Each branch posts a ResultInfo with no argument, whatever the type, before
                // finishing.
                if(type==2){
                    EventBus.getDefault().post(new ResultInfo());
                }else if(type==3){
                    EventBus.getDefault().post(new ResultInfo());
                }else {
                    EventBus.getDefault().post(new ResultInfo());
                }
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key posts the same event as the back button, and super still runs so
        // normal back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ResultInfo());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_sucess;
    }

}
