/*
 * Shows the user's active red-packet vouchers in a paged list with pull-to-refresh and
 * scroll-to-load-more. onCreate binds the views, reads the logged-in User from the "config"
 * preferences, and hooks up the refresh and load-more containers. Both containers set the shared
 * page counter and then call setList_redcard. setList_redcard requests that page with type "1"
 * and, on reply, clears or appends to lists_gridview, which the single adapter reads. It then
 * resets the refresh and load-more indicators and switches between the list and the error
 * container.
 */
package com.valbenex.APP.View.redcard_voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.RedcardlistviewAdapter;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包卡券
 */

public class Redcard_voucherActivity extends BaseActivity {

    @BindView(R.id.redcard_back)
    public ImageView redcard_back;
    @BindView(R.id.Invalid_history)
    public TextView Invalid_history;
    @BindView(R.id.list_redcard)
    public ListView list_redcard;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    private Context context;
    private User user;
    private RedcardlistviewAdapter adapter;
    /**
     * Shared with the adapter by reference: it is cleared and appended in place, never replaced,
     * so notifyDataSetChanged is enough to show changes.
     */
    private List<HashMap<String, String>> lists_gridview = new ArrayList<HashMap<String, String>>();
    /**
     * One-based page number sent with each request; reset to 1 by refresh and advanced by
     * load-more before the request goes out.
     */
    private int page = 1;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redcard_voucher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run after super.onCreate, with the layout in place: binding looks up every
        // annotated id and throws if one is missing.
        ButterKnife.bind(this);
        // If no "info" entry is stored, Gson returns null here, and setList_redcard reads
        // user.getUid(). A stored login is therefore required before this screen opens.
        user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        // This request and the delayed autoRefresh below both ask for page 1. Each page-1 reply
        // clears the list before adding, so the second reply replaces the first rather than
        // duplicating it.
        setList_redcard(); // 获取列表

        mPtrFrameLayout.setLoadingMinTime(-1);

        // Keys the stored last-refresh time by this class name, so the header's time is kept apart
        // from other screens.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks list_redcard rather than the passed content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, list_redcard, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Resets the load-more footer to "has more", so scrolling can load again after an
                // earlier short page had stopped it.
                loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);
                setList_redcard();
            }
        });

        mPtrFrameLayout.setEnabledNextPtrAtOnce(true); // 允许在没有完成刷新之前进入下一次刷新

        // 下拉刷新视图
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request, so the reply handler sees a page above
                // 1 and appends rather than clears.
                page++;
                setList_redcard();
            }
        });

        // Loads the next page automatically when the list reaches its end.
        loadMoreListViewContainer.setAutoLoadMore(true);

        // Delayed so the layout exists before the automatic refresh starts; autoRefresh shows the
        // header and calls onRefreshBegin.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);

    }

    @OnClick({R.id.redcard_back, R.id.Invalid_history})
    public void Onclick(View view) {
        // Only the two ids listed in @OnClick reach here; any other id falls through the switch
        // with no effect.
        switch (view.getId()) {
            case R.id.redcard_back:
                this.finish();
                break;
            case R.id.Invalid_history:
                Intent intent = new Intent();
                intent.setClass(context, Invalid_historyActivity.class);
                startActivity(intent);
                break;
        }
    }

    //获取有效红包卡券
    public void setList_redcard() {
        // page is boxed as an Integer while type is a string; uid and LoginId come from the stored
        // User.
        Map<String, Object> maps = new HashMap<>();
        maps.put("type", "1");
        maps.put("uid", user.getUid());
        maps.put("LoginId", user.getLoginId());
        maps.put("page", page);
        new RemoteApi().listActiveVolume(maps, new ResultCallback() {
            @Override
            public void success(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Only status "1" counts as success; any other status shows the server's msg
                    // instead of the list.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                        if (page == 1){ // 首次进入获取或者刷新数据
                            lists_gridview.clear();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {

                            HashMap<String, String> map_data = new HashMap<>();
                            // getString throws JSONException if any of these keys is missing. The
                            // items added before the failing one then stay in lists_gridview, but
                            // the adapter is not notified.
                            map_data.put("id", jsonArray.getJSONObject(i).getString("id"));// id
                            map_data.put("moneySubLine", jsonArray.getJSONObject(i).getString("moneySubLine"));// 满减金额
                            map_data.put("moneySubValue", jsonArray.getJSONObject(i).getString("moneySubValue"));// 优惠金额
                            map_data.put("startTime", jsonArray.getJSONObject(i).getString("startTime"));// 开始时间
                            map_data.put("endTime", jsonArray.getJSONObject(i).getString("endTime"));// 结束时间
                            map_data.put("type", jsonArray.getJSONObject(i).getString("type"));// 卡券类型
                            // istrue and check are fixed starting values for every item, not taken
                            // from the server.
                            map_data.put("istrue", "0");
                            map_data.put("check", "false");
                            lists_gridview.add(map_data);
                        }

                        // The adapter is created once, on the first successful reply, and holds
                        // lists_gridview itself; later replies only notify it.
                        if(adapter == null) {
                            adapter = new RedcardlistviewAdapter(context, lists_gridview);
                            list_redcard.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }


                        // Fewer than 10 items means the last page, e.g. page 3 returning 4 items
                        // stops load-more; refreshComplete is called after every successful load.
                        mPtrFrameLayout.refreshComplete();
                        if (jsonArray.length() < 10){ // 没有更多数据
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        } else {
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }

                        // Example: a refresh that returns an empty data array clears the list,
                        // leaves size 0 and shows the empty-state message in place of the list.
                        if (lists_gridview.size() == 0){ // 没有相关的券信息时显示提示
                            mPtrFrameLayout.setVisibility(View.GONE);
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        } else {
                            mPtrFrameLayout.setVisibility(View.VISIBLE);
                            errorContainer.setVisibility(View.GONE);
                        }
                    }else{
                        // The refresh indicator is closed and load-more is left enabled, so the
                        // user can still pull or scroll to try again.
                        errorContainer.setVisibility(View.VISIBLE);
                        mPtrFrameLayout.setVisibility(View.GONE);
                        showErrorLayout(errorContainer, null, -100, jsonObject.getString("msg"));
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                } catch ( JSONException e) {
                    // Parse errors and any other exception are only printed; neither
                    // refreshComplete nor loadMoreFinish runs on this path.
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // On an API failure, the error view gets a retry listener that requests the
                // current page value again. The ApiError code is passed to showErrorLayout.
                errorContainer.setVisibility(View.VISIBLE);
                mPtrFrameLayout.setVisibility(View.GONE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setList_redcard();
                    }
                }, error.code, "");
                mPtrFrameLayout.refreshComplete();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        },context);
    }

    /**
     * Handles messages whose what is 1 by parsing msg.obj in the same data shape as
     * setList_redcard, without checking status. It returns true for every message.
     */
    private Handler handler = new Handler( new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                        if (page == 1){ // 首次进入获取或者刷新数据
                            lists_gridview.clear();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {

                            HashMap<String, String> map_data = new HashMap<>();
                            map_data.put("id", jsonArray.getJSONObject(i).getString("id"));// id
                            map_data.put("moneySubLine", jsonArray.getJSONObject(i).getString("moneySubLine"));// 满减金额
                            map_data.put("moneySubValue", jsonArray.getJSONObject(i).getString("moneySubValue"));// 优惠金额
                            map_data.put("startTime", jsonArray.getJSONObject(i).getString("startTime"));// 开始时间
                            map_data.put("endTime", jsonArray.getJSONObject(i).getString("endTime"));// 结束时间
                            map_data.put("type", jsonArray.getJSONObject(i).getString("type"));// 卡券类型
                            map_data.put("istrue", "0");
                            map_data.put("check", "false");
                            lists_gridview.add(map_data);
                        }

                        if(adapter == null) {
                            adapter = new RedcardlistviewAdapter(context, lists_gridview);
                            list_redcard.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }


                        // Unlike setList_redcard, refreshComplete runs here only when fewer than
                        // 10 items arrive, and load-more is never marked as having more.
                        if (jsonArray.length() < 10){ // 没有更多数据
                            mPtrFrameLayout.refreshComplete();
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            return true;
        }
    });

}
