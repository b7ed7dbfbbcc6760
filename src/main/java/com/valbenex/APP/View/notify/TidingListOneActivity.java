/*
 * Shows a paged, pull-to-refresh list of order messages and opens the linked order screen when a
 * row is tapped. getData fetches the page held in the shared page counter and either replaces the
 * list (page 1) or appends to it. Refresh, load-more and the error retry all change page before
 * calling getData. Tapping an unread row also calls update, which marks it read on the server,
 * lowers a stored unread count and posts MessageReadEvent. The user's uid and LoginId come from
 * the JSON stored under "info" in the "config" preferences.
 */
package com.valbenex.APP.View.notify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.adapter.CheckAdapter;
import com.valbenex.APP.Model.bean.InfoTwoBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.MessageModel;
import com.valbenex.APP.View.order.OrderDetailsActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.MessageReadEvent;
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

public class TidingListOneActivity extends BaseActivity {
    private static final String TAG = "TidingListOneActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;

    @BindView(R.id.errorContainer)
    RelativeLayout errorContainer;

    @BindView(R.id.pullRefreshContainer)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * Backing list handed to CheckAdapter in initView and mutated in place, so every change must
     * be followed by adapter.notifyDataSetChanged().
     */
    private List<InfoTwoBean> list = new ArrayList<>();
    private CheckAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkorder;
    }

    @Override
    protected void initView() {
        tv_share.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText(getIntent().getStringExtra("title"));
        adapter = new CheckAdapter(this, list);
        listView.setAdapter(adapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        // Keys the header's last-update time by class name, so this screen keeps its own
        // timestamp.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Re-enables load-more before the page-1 request, in case an earlier empty batch
                // had switched it off.
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getData();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);//使用默认文字提示
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
                // The page is raised before the request; getData lowers it again if that page
                // fails.
                page++;
                getData();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);//自动加载更多
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //0表示未读
                if (list.get(position).getStatus().equals("0")) {
                    // The read update runs alongside the navigation below and does not delay it.
                    update(list.get(position).getMessageId(), position);
                }
                // Link types "1" and "2" both open order details and "3" opens CheckOrderActivity;
                // any other value opens nothing.
                switch (list.get(position).getLinkType()) {
                    case "1":
                        skip(position);
                        break;
                    case "2":
                        skip(position);
                        break;
                    case "3":
                        Intent intent = new Intent(TidingListOneActivity.this, CheckOrderActivity.class);
                        intent.putExtra("orderCode", list.get(position).getLinkCode());
                        intent.putExtra("goodName", list.get(position).getGoodName());
                        intent.putExtra("url", list.get(position).getHeadUrl());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void skip(int position) {
        Intent intent = new Intent(TidingListOneActivity.this, OrderDetailsActivity.class);
        intent.putExtra("orderCode", list.get(position).getLinkCode());
        intent.putExtra("linkId", list.get(position).getLinkId());
        intent.putExtra("status", list.get(position).getOrderStatus());
        startActivity(intent);
    }


    /**
     * Sends messageId with type "order" to the server; only a reply with status 1 changes local
     * state.
     */
    public void update(String messageId, int position) {
        HashMap<String, Object> params = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("messageId", messageId);//消息Id
        params.put("messageType", "order");//消息类型
        MessageModel messageModel = new MessageModel();
        // Captured before the request so the callback marks this object as read, whatever sits at
        // position by the time the reply arrives.
        final InfoTwoBean item = list.get(position);
        messageModel.updateStatus(this, params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (jsonObject.optInt("status") == 1) {
                        SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // The stored unread count "top2" is kept as a string, for example "3"
                        // becomes "2".
                        int top2 = Integer.valueOf(sp.getString("top2", ""));
                        // When the count is already zero or below, the method returns before the
                        // row is marked read or MessageReadEvent is posted.
                        if (top2 <= 0) {
                            return;
                        }
                        editor.putString("top2", (Integer.valueOf(sp.getString("top2", "")) - 1) + "");
                        editor.apply();
                        item.setStatus("1");
                        adapter.notifyDataSetChanged();
                        //发送消息是否已读
                        EventBus.getDefault().post(new MessageReadEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(TidingListOneActivity.this, error.result);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * One-based page number shared by refresh, load-more and retry.
     */
    private int page = 1;

    public void getData() {
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("page", page);
        // Snapshot of the page this request is for, compared when the reply arrives.
        final int requestPage = page;
        MessageModel messageModel = new MessageModel();
        messageModel.loadOrderMessages(this, params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    // Drops a reply for a page that is no longer current, for example page 3
                    // arriving after a refresh has reset page to 1.
                    if (requestPage != page) {
                        return;
                    }
                    JSONObject object = new JSONObject(data.toString());
                    Log.e(TAG, "系统消息：" + object.toString());
                    mPtrFrameLayout.refreshComplete();
                    if (object.optInt("status") == 1) {
                        // Page 1 replaces the list, so a refresh does not append duplicates.
                        if (page == 1) {
                            list.clear();
                        }
                        JSONArray jsonArray = object.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<InfoTwoBean> recordsBeans = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                InfoTwoBean recordsBean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), InfoTwoBean.class);
                                recordsBeans.add(recordsBean);
                            }
                            list.addAll(recordsBeans);
                            errorContainer.setVisibility(View.GONE);
                            // More pages are expected only when this batch had at least 10 rows:
                            // 10 rows keep load-more on, while 7 end it.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && recordsBeans.size() >= 10);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty batch after earlier rows means the end of the list, so
                            // load-more is switched off and the rows stay.
                            if (list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            adapter.notifyDataSetChanged();
                            // No rows at all shows the empty-state layout with no retry action.
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        }
                    } else {
                        // A status other than 1 rolls the page back, so the next load-more asks
                        // for the same page again, for example 3 drops to 2 and then returns to 3.
                        if (page > 1) {
                            page--;
                        }
                        loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                if (requestPage != page) {
                    return;
                }
                // A failed later page rolls back and keeps load-more available; page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                }
                errorContainer.setVisibility(View.VISIBLE);
                mPtrFrameLayout.refreshComplete();
                // The retry button restarts from page 1 and does not retry the failed page.
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        getData();
                    }
                }, error.code, "");
            }
        });
    }
}
