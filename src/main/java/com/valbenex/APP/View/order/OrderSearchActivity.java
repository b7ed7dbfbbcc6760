/*
 * Searches the user's orders by the text in the search box and shows the matches as a paged list
 * with pull-to-refresh and load-more. Pressing Enter or tapping the search icon clears the list
 * and calls getOrderList at page 1, and pull-to-refresh and load-more call it too. Each call
 * re-reads the box, so later pages follow whatever text is there at that moment. Responses are
 * parsed, split and given countdown end times in the same way as the order tabs. EventBus events
 * either refresh the results or close the screen.
 */
package com.valbenex.APP.View.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.OrderModel;
import com.valbenex.APP.Model.adapter.OrderSearchlistviewadapter;
import com.valbenex.APP.Model.bean.OrderListItem;
import com.valbenex.APP.Model.bean.User;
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

/**
 * 订单搜索
 */
public class OrderSearchActivity extends BaseActivity{
    public @BindView(R.id.orderlistview) ListView orderlistview;
    private OrderSearchlistviewadapter orderlistadapter;
    private List<OrderListItem> list = new ArrayList<>();
    /**
     * Fixed at 10 and sent to the server as a string in the "status" request parameter.
     */
    private int status = 10;
    private int page = 1;
    /**
     * Text of the latest request, read again from the search box on every call.
     */
    private String key = "";
    /**
     * Never assigned here, so it stays 0 and the splitting branch in getOrderList runs for every
     * item whose status is neither "0" nor "4".
     */
    private int index;
    public @BindView(R.id.editSearch) EditText editSearch;

    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Before any search the empty placeholder is shown; the first successful response hides
        // it.
        errorContainer.setVisibility(View.VISIBLE);
        showErrorLayout(errorContainer, null,
                -100, "您还没有相关信息哦~");
    }

    @Override
    protected void initView() {
        // The adapter holds the same list instance, so changes show only after
        // notifyDataSetChanged.
        orderlistadapter=new OrderSearchlistviewadapter(this,list);
        orderlistview.setAdapter(orderlistadapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        // header
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, orderlistview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // page is reset before the fetch so the response replaces the list, and the footer
                // is re-armed.
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getOrderList();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout,loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page is advanced before the request because the response handler reads page to
                // decide between replacing and appending.
                page++;
                getOrderList();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                try{
                    if (KeyEvent.KEYCODE_ENTER == keyCode) {
                        // Only the Enter key's ACTION_UP searches; ACTION_DOWN falls through to
                        // return false, so one press triggers one search.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            String result = editSearch.getText().toString().trim();
                            if (TextUtils.isEmpty(result)) {
                                ToastUtils.show(OrderSearchActivity.this,"请输入产品名称再进行搜索");
                                return true;
                            } else {
                                InputMethodManager manager = ((InputMethodManager) OrderSearchActivity.this
                                        .getSystemService(Context.INPUT_METHOD_SERVICE));
                                manager.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
                                // Clearing before the request removes the old results at once,
                                // even if the request later fails.
                                page = 1;
                                list.clear();
                                orderlistadapter.notifyDataSetChanged();
                                getOrderList();
                                return true;
                            }
                        }
                    }
                }catch (Exception e){

                }
                return false;
            }
        });
    }

    private void getOrderList(){
        // Because the text is re-read here, a refresh or load-more after editing the box searches
        // for the new text.
        key = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show(this,"请输入产品名称再进行搜索");
            // Bailing out must still stop the refresh header and re-arm load-more, or a pull with
            // an empty box would keep spinning.
            mPtrFrameLayout.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        String result = new SharedPreferencesUtil(this, "config").getString("info");
        User user = new Gson().fromJson(result, User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("status",""+status);
        // The search text goes in "searchInfo" along with the same user, status and page fields
        // that the order tabs send.
        params.put("searchInfo",key);
        params.put("page",page);
        new OrderModel().getOrderList(params, new ResultCallback() {
            @Override
            public void success(Object response) {
                try
                {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    if (jsonObject.optInt("status")==1)
                    {

                        // page 1 replaces the old rows, and later pages append.
                        if (page==1){
                            list.clear();
                        }
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);
                        JSONArray array=jsonObject.optJSONArray("data");
                        if (array!=null&&array.length()>0){
                            List upList = new ArrayList();
                            for (int i=0;i<array.length();i++) {
                                OrderListItem orderListItem=new Gson().fromJson(array.getJSONObject(i).toString(),OrderListItem.class);
                                if (index==0 && !"0".equals(orderListItem.getStatus())&&!"4".equals(orderListItem.getStatus())){
                                    if (orderListItem!= null && orderListItem.getOrder().size()>1){
                                        for (int j=0;j<orderListItem.getOrder().size();j++){
                                            OrderListItem child = new OrderListItem();
                                            child.setLinkId(orderListItem.getLinkId());
                                            child.setOrderPayCountdown(orderListItem.getOrderPayCountdown());
                                            child.setAddTime(orderListItem.getAddTime());
                                            child.setPostageMoney(orderListItem.getPostageMoney());
                                            child.setTotalPrice(orderListItem.getTotalPrice());
                                            child.setStatus(orderListItem.getStatus());
                                            child.setOrder_id_arr(orderListItem.getOrder_id_arr());
                                            List<OrderListItem.OrderChildBean> orderChildBeanList = new ArrayList<>();
                                            orderChildBeanList.add(orderListItem.getOrder().get(j));
                                            child.setOrder(orderChildBeanList);
                                            child.setStatus(orderListItem.getOrder().get(j).getStatus());
                                            // Remaining seconds become an absolute end time, for
                                            // example "120" becomes the current millisecond time
                                            // plus 120000. A non-numeric value throws and the
                                            // catch drops the page.
                                            child.setOrderPayCountdown(System.currentTimeMillis()+Long.parseLong(child.getOrderPayCountdown())*1000+"");
                                            upList.add(child);
                                        }
                                    }else {
                                        orderListItem.setStatus(orderListItem.getOrder().get(0).getStatus());
                                        orderListItem.setOrderPayCountdown(System.currentTimeMillis()+Long.parseLong(orderListItem.getOrderPayCountdown())*1000+"");
                                        upList.add(orderListItem);
                                    }
                                }else {
                                    orderListItem.setOrderPayCountdown(System.currentTimeMillis()+Long.parseLong(orderListItem.getOrderPayCountdown())*1000+"");
                                    upList.add(orderListItem);
                                }
                            }
                            list.addAll(upList);
                            // More pages are expected when the server returned at least 10 items,
                            // counted before splitting.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && array.length()>=10);
                            orderlistadapter.notifyDataSetChanged();
                        } else {
                            // An empty later page only stops load-more, while an empty first page
                            // shows the no-results layout.
                            if (list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                            } else {
                                page = 1;
                                list.clear();
                                orderlistadapter.notifyDataSetChanged();
                                errorContainer.setVisibility(View.VISIBLE);
                                showErrorLayout(errorContainer, null,
                                        -100, "未搜索到产品订单~");
                            }
                        }
                    } else {
                        mPtrFrameLayout.refreshComplete();
                        // Unlike the order tabs, a non-1 status switches load-more off and shows
                        // the server's "msg" text.
                        loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                        ToastUtils.show(OrderSearchActivity.this, jsonObject.optString("msg"));
                    }
                }catch (Exception e){ e.printStackTrace();}
            }

            @Override
            public void fail(ApiError error) {
                mPtrFrameLayout.refreshComplete();
                errorContainer.setVisibility(View.VISIBLE);
                // The retry click calls getOrderList again, re-reading the search box and keeping
                // the current page.
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getOrderList();
                    }
                },error.code,"");
            }
        },this);
    }

    public void refreshList() {
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The frame layout is checked because the activity may have gone before the
                // delayed post runs.
                if(mPtrFrameLayout != null) {
                    mPtrFrameLayout.autoRefresh(true, 100);
                }
            }
        }, 50);
    }

    @OnClick({R.id.back, R.id.searchProductIv, R.id.text_cancel})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.searchProductIv:
                // The list is cleared before getOrderList checks the text, so tapping the icon
                // with an empty box removes the shown results and then shows the prompt toast.
                InputMethodManager manager = ((InputMethodManager) OrderSearchActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
                page = 1;
                list.clear();
                orderlistadapter.notifyDataSetChanged();
                getOrderList();
                break;
            case R.id.text_cancel:
                finish();
                break;
        }
    }

    public void onEvent(IndexHolder IndexHolder){
        refreshList();
    }

    public void onEvent(ResultInfo resultInfo){
        // A ResultInfo with type 3 closes the search screen; any other type reloads the results
        // from page 1.
        if (resultInfo.type==3) {
            finish();
        }else {
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        // The adapter's running countdowns are cancelled before the activity is destroyed.
        orderlistadapter.cancelAllCountdowns();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
