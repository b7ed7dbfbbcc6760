/*
 * Shows a paged list of order after-sale records for the stored user. Pull-to-refresh reloads page
 * 1, and scrolling to the end loads the next page. Both gestures set the shared page counter and
 * call getData, which posts the query through AfterSaleModel. On a status "1" reply, getData
 * parses the items into tempList, the list the adapter was built with. When a load fails,
 * onLoadFailed rolls the page back so that a retry asks for the same page. When the list is empty,
 * the refresh layout is swapped for the error container.
 */
package com.valbenex.APP.View.refund;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valbenex.APP.Model.AfterSaleModel;
import com.valbenex.APP.Model.adapter.OrderRefundAdapter;
import com.valbenex.APP.Model.bean.Order_after_sale;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseFragment;
import com.valbenex.Base.utils.SharedPreferencesUtil;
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

public class OrderRefundFragment extends BaseFragment {
    private static final String TAG = "OrderRefundFragment";
    @BindView(R.id.DiscoverList)
    public ListView listView;
    @BindView(R.id.errorContainer)
    public RelativeLayout errorContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    /**
     * The adapter is built once with this list and afterwards only notified, so the list is
     * changed in place and never replaced.
     */
    private List<Order_after_sale> tempList = new ArrayList<>();
    public OrderRefundAdapter adapter;
    private Context context;
    /**
     * One-based page number sent with each request. Refresh sets it to 1, load-more increments it,
     * and a failure decrements it when it is above 1.
     */
    private int page;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        return mView;
    }

    @Override
    protected void initView(View view) {
        context=getActivity();
        mPtrFrameLayout.setLoadingMinTime(-1);
        // Keying on the class name stores the header's last-update time separately for each
        // fragment class.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when listView is scrolled to its top, which is checked
                // against listView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page=1;
                // The footer is reset with hasMore true before the request, so load-more works
                // again after a refresh that follows a final short page.
                loadMoreListViewContainer.loadMoreFinish(tempList.isEmpty(),true);
                getData();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request. If page 3 fails, onLoadFailed drops the
                // counter back to 2, so the next scroll asks for 3 again.
                page++;
                getData();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        // Posting delays the automatic refresh until after initView returns. autoRefresh then runs
        // onRefreshBegin, which loads page 1.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);
    }

    private void getData() {
        // The user is read as JSON from the "config" preferences under "info". If nothing is
        // stored, fromJson yields null and user.getUid() then throws.
        SharedPreferencesUtil util=new SharedPreferencesUtil(context,"config");
        String inf=util.getString("info");
        Gson mGson=new Gson();
        User user=mGson.fromJson(inf, User.class);
        // Every request sends the same afterType and status filters, plus the current page.
        HashMap<String,Object> map=new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        map.put("afterType","order");
        map.put("status","1");
        map.put("page",page);
        new AfterSaleModel().getPayBackList(context,map, new ResultCallback() {
            @Override
            public void success(Object response) {
               try{
                   JSONObject json=new JSONObject(response.toString());
                   Log.e(TAG,""+json);
                   // Only status "1" changes the list. Any other status, a parse exception or a
                   // fail() call leaves the list as it was and only ends the indicators.
                   if(json.getString("status").equals("1")){
                       // The "data" field arrives as a string that is parsed a second time into an
                       // array.
                       JSONArray data=new JSONArray(json.getString("data"));
                       // Page 1 replaces the list and later pages append to it. A refresh after
                       // three loaded pages therefore leaves only the first page's items.
                       if(page==1){
                           tempList.clear();
                       }
                       for(int i=0;i<data.length();i++){
                           Order_after_sale after_sale= new Gson().fromJson(data.getJSONObject(i).toString(), Order_after_sale.class);
                           tempList.add(after_sale);
                       }
                       // The adapter is created on the first successful reply and reused
                       // afterwards.
                       if(adapter==null){
                           adapter=new OrderRefundAdapter(context,tempList);
                           listView.setAdapter(adapter);
                       }else{
                           adapter.notifyDataSetChanged();
                       }
                       // a page shorter than 10 items means there is nothing more to load
                       if(data.length()<10){
                           mPtrFrameLayout.refreshComplete();
                           // Ends load-more with hasMore false, so the footer stops asking for
                           // pages. A full page of 10 keeps hasMore true, and if the last page
                           // holds exactly 10 items, one more request returns fewer and ends it.
                           loadMoreListViewContainer.loadMoreFinish(false,false);
                       }else{
                           loadMoreListViewContainer.loadMoreFinish(tempList.isEmpty(),true);
                       }
                       // An empty result after a successful reply hides the list and shows the
                       // error container with a message.
                       if(tempList.size()==0){
                           mPtrFrameLayout.setVisibility(View.GONE);
                           errorContainer.setVisibility(View.VISIBLE);
                           showErrorLayout(errorContainer, null, -100, "暂无订单售后~");
                       }else {
                           mPtrFrameLayout.setVisibility(View.VISIBLE);
                           errorContainer.setVisibility(View.GONE);
                       }
                       mPtrFrameLayout.refreshComplete();
                   }else{
                       onLoadFailed();
                   }
               }catch (Exception e){
                   e.printStackTrace();
                   onLoadFailed();
               }
            }

            @Override
            public void fail(ApiError error) {
                onLoadFailed();
                if(context!=null){
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void onLoadFailed() {
        // Page 1 never drops below 1. A failed later page is rolled back so it can be requested
        // again.
        if(page>1){
            page--;
        }
        mPtrFrameLayout.refreshComplete();
        // Both indicators end with hasMore true, so the user can retry load-more.
        loadMoreListViewContainer.loadMoreFinish(tempList.isEmpty(),true);
    }

    @Override
    protected void initData() {
        // This runs separately from the auto-refresh scheduled in initView, and each request uses
        // whatever page value is current when it is sent.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_refund;
    }
}
