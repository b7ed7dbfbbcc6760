/*
 * Shows one category of notification messages, chosen by the "type" intent extra, as a paged list
 * with pull-to-refresh and automatic load-more. The page field and the shared list drive getData:
 * a refresh resets page to 1 and its response replaces the rows, while load-more raises page and
 * its response appends, and a failed later page rolls page back. Tapping an unread row calls
 * update, which on success marks the row read, lowers a per-category unread counter in readSp and
 * posts a MessageReadEvent. The same tap routes by the row's link type to a withdrawal record, to
 * a qualification screen that skip picks from the server's status, or to an after-sale detail that
 * refund or refund_order fetches before starting its screen. Every request sends uid and LoginId
 * from the User stored as JSON under "info" in the "config" preferences.
 */
package com.valbenex.APP.View.notify;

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

import com.google.gson.Gson;
import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.Model.MessageModel;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.adapter.InfoOneAdapter;
import com.valbenex.APP.Model.bean.InforOneBean;
import com.valbenex.APP.Model.bean.Order_after_sale;
import com.valbenex.APP.Model.bean.Refund_after_sale;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.IDdiscern.DiscernActivity;
import com.valbenex.APP.View.IDdiscern.LicenceActivity;
import com.valbenex.APP.View.IDdiscern.Real_nameActivity;
import com.valbenex.APP.View.IDdiscern.Submit_idActivity;
import com.valbenex.APP.View.myaccount.WithdrawHisDetailsActivity;
import com.valbenex.APP.View.refund.Order_detailActivity;
import com.valbenex.APP.View.refund.RefundOrderDetailsActivity;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知列表页面
 */
public class TidingListActivity extends BaseActivity {
    /**
     * Log tag, also given to the pull-to-refresh frame as the key under which it keeps its last
     * refresh time.
     */
    private static final String TAG = "TidingListActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.pullRefreshContainer)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.errorContainer)
    RelativeLayout errorContainer;

    /**
     * Signed-in user decoded in initView; getData, update and skip read its uid and LoginId from
     * this field, so it must be set before any of them runs.
     */
    private User user;

    /**
     * Rows backing the adapter; this is the same instance handed to InfoOneAdapter, so it is only
     * changed in place (clear, addAll, row status) followed by notifyDataSetChanged, and never
     * reassigned.
     */
    private List<InforOneBean> list = new ArrayList<>();
    private InfoOneAdapter adapter;
    /**
     * Last page requested, starting at 1; onLoadMore raises it before each request and getData's
     * callbacks lower it again when that request fails, so the next load-more asks for the same
     * page.
     */
    private int page = 1;
    /**
     * Message category from the "type" extra; given to the adapter and used by readSp to pick
     * which unread counter to lower. getData reads the extra again rather than this field.
     */
    private String type;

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
        // Title and category both come from the launching intent's extras.
        tv_title.setText(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        SharedPreferencesUtil preferences = new SharedPreferencesUtil(TidingListActivity.this, "config");
        // Decodes the stored user once; refund and refund_order decode it again on each call
        // instead of using this field.
        user = new Gson().fromJson(preferences.getString("info"), User.class);
        // The adapter holds this same list, so later in-place changes to list appear once
        // notifyDataSetChanged is called.
        adapter = new InfoOneAdapter(this,list,type);
        listView.setAdapter(adapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        //设置最后一次下拉刷新时间
        mPtrFrameLayout.setLastUpdateTimeKey(TAG);
        // Pull-to-refresh and load-more both feed getData, which decides from the requested page
        // whether to replace or append rows.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1; list is cleared only when the page-1 reply
                // succeeds, so the old rows stay visible until new data arrives.
                page = 1;
                // Resets the footer to "more available" so load-more works again after an earlier
                // reply marked the end.
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getData(page);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top, so a pull mid-list
                // scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Raises page before the request, e.g. from 2 to 3; if that request fails, getData
                // sets it back to 2 so the next scroll retries page 3.
                page++;
                getData(page);
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //更改已读状态
                if(list.get(position).getStatus().equals("0")){
                    update(list.get(position).getMessageId(),position);
                }
                //跳转到不同的界面
                switch (list.get(position).getLinkType()) {
                    case "1":
                        skipFund(position);
                        break;
                    case "2":
                        skipFund(position);
                        break;
                    case "4":
                        skip();
                        break;
                    case "5":
                        skip();
                        break;
                    case "6":
                        skip();
                        break;
                    case "7":
                        skip();
                        break;
                    case "8":
                        skip();
                        break;
                    case "9":
                        skip();
                        break;
                    case "10":
                        skip();
                        break;
                    case "11":
                        // Link types 11 and 12 are decoded as an order after-sale record and shown
                        // in Order_detailActivity.
                        refund_order(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "12":
                        refund_order(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "13":
                        // Link types 13–19 and 21–26 are decoded as a refund after-sale record and
                        // shown in RefundOrderDetailsActivity.
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "14":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "15":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "16":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "17":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "18":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "19":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "20":
                        // Type 20 makes no request here; AfterSaleInfoActivity receives the
                        // message id and link type and loads its own data.
                        Intent intent = new Intent(TidingListActivity.this, AfterSaleInfoActivity.class);
                        intent.putExtra("messageId",list.get(position).getMessageId());
                        intent.putExtra("linkType",list.get(position).getLinkType());
                        startActivity(intent);
                        break;
                    case "21":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "22":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "23":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "24":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "25":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;
                    case "26":
                        refund(list.get(position).getMessageId(), list.get(position).getLinkType());
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the withdrawal record named by the row's linkCode, not by its messageId.
     */
    private void skipFund(int position) {
        Intent it = new Intent(this, WithdrawHisDetailsActivity.class);
        it.putExtra("withdrawCode", list.get(position).getLinkCode());
        startActivity(it);
    }

    @Override
    protected void initData() {
        // First load; the page field already holds 1, so it needs no change here.
        getData(1);
    }

    /**
     * 更改已读未读接口
     * */
    public void update(String id,int position){

        // The request is tagged as a "general" message and carries the user's ids with the message
        // id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        map.put("messageId",id);
        map.put("messageType","general");
        // Captures the row object now, because a refresh can clear and refill list before the
        // reply arrives, and position could then name a different row.
        final InforOneBean item = list.get(position);
        new MessageModel().updateStatus(this, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try{
                    JSONObject object = new JSONObject(response.toString());
                    Log.e(TAG, "已读："+object.toString());
                    // Only a status of 1 counts as success; any other status, and a failed call,
                    // leave the row unread with no feedback.
                    if (object.optInt("status") == 1) {
                        // Keeps the locally stored unread counter in step, then repaints the row
                        // and tells other subscribers through EventBus that a message was read.
                        readSp();
                        item.setStatus("1");
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new MessageReadEvent());
                    }
                }catch (Exception e){
                    // A reply that is not valid JSON is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {

            }
        });
    }

    /**已读消息减一*/
    public void readSp() {
        SharedPreferences.Editor edit;
        // Counters live in the "sp" preferences file as decimal strings, apart from the "config"
        // file that holds the user.
        SharedPreferences sp = getSharedPreferences("sp",MODE_PRIVATE);
        edit = sp.edit();
        // Category 1 maps to key top3, 2 to top4 and 3 to top5; any other type changes nothing.
        // For example, with type "2" a stored top4 of "3" becomes "2", while a value of 0 or below
        // is left as is so the counter never goes negative.
        switch (type){
            case "1":
                if(Integer.valueOf(sp.getString("top3","")) <= 0){
                    return;
                }
                edit.putString("top3", (Integer.valueOf(sp.getString("top3",""))-1)+"");
                edit.apply();
                break;
            case "2":
                if(Integer.valueOf(sp.getString("top4","")) <= 0){
                    return;
                }
                edit.putString("top4", (Integer.valueOf(sp.getString("top4",""))-1)+"");
                edit.apply();
                break;
            case "3":
                if(Integer.valueOf(sp.getString("top5","")) <= 0){
                    return;
                }
                edit.putString("top5", (Integer.valueOf(sp.getString("top5",""))-1)+"");
                edit.apply();
                Log.e(TAG, "个数："+sp.getString("top5",""));
                break;
            default:

                break;
        }
    }

    /**获取通知内容*/
    public void getData(final int page){

        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId", user.getLoginId());
        // The category is read from the intent again on each call rather than from the type field;
        // page here is the method parameter, which shadows the field.
        map.put("type",getIntent().getStringExtra("type"));
        map.put("page",page);
        new MessageModel().loadUserMessage(this, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                // This stops the pull-to-refresh header as soon as any response arrives,
                // whatever its status or rows.
                mPtrFrameLayout.refreshComplete();
                try{
                    JSONObject object = new JSONObject(response.toString());
                    Log.e(TAG, "消息："+object.toString());
                    if (object.optInt("status") == 1) {
                        // Only page 1 replaces the rows; later pages append to them.
                        if(page == 1){
                            list.clear();
                        }
                        JSONArray jsonArray = object.optJSONArray("data");
                        // A missing or empty data array is handled below as the end of the data.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<InforOneBean> templist = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned back into text and decoded by Gson into
                                // one row.
                                templist.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(),InforOneBean.class));
                            }
                            list.addAll(templist);
                            errorContainer.setVisibility(View.GONE);
                            // The second argument says whether another page is expected: a batch
                            // of 10 or more rows keeps load-more on, while a short batch, e.g. 7
                            // rows, marks the end.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && templist.size() >= 10);
                            adapter.notifyDataSetChanged();
                        } else {
                            //没有更多数据
                            if(list.size() > 0){
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            //暂无数据
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            // Shows the empty-state message with code -100 and no retry action.
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        }

                    } else if (page > 1) {
                        // The field is rolled back only when no newer request has moved it, e.g. a
                        // refresh that already reset it to 1.
                        if (TidingListActivity.this.page == page) {
                            TidingListActivity.this.page = page - 1;
                        }
                        loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Stops the refresh header on a transport failure as well.
                mPtrFrameLayout.refreshComplete();
                // Same rollback as for a bad status: a failed page 3 sets page back to 2 unless a
                // refresh has already reset it.
                if (page > 1 && TidingListActivity.this.page == page) {
                    TidingListActivity.this.page = page - 1;
                }
                // Any failure, including one on a later page, shows the error layout; its retry
                // action starts over from page 1.
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TidingListActivity.this.page = 1;
                        getData(1);
                    }
                }, error.code, "");
            }
        });
    }

    /**跳转资质认证页面*/
    public void skip() {
        // Asks the server for the user's qualification state and opens the screen that matches its
        // status string.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("uid",user.getUid());
        parameters.put("LoginId",user.getLoginId());
        RemoteApi remoteApi = new RemoteApi();
        remoteApi.getUserQualification(parameters, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject reg_json = new JSONObject(response.toString());
                    Log.e("json", "" + reg_json);
                    // Status mapping: -1 and 2 open DiscernActivity, 1 and 5 LicenceActivity, 4,
                    // 6, 7 and 8 Real_nameActivity, each with the raw reply as "data"; 0 and 3
                    // open Submit_idActivity with shenhe "0" or "1" and no data. Other statuses
                    // open nothing, and getString throws if status is absent, which the catch
                    // below absorbs.
                    switch (reg_json.getString("status")) {
                        case "-1":
                            Intent it = new Intent();
                            it.setClass(TidingListActivity.this, DiscernActivity.class);
                            it.putExtra("data", response.toString());
                            startActivity(it);
                            break;
                        case "0":
                            Intent it1 = new Intent();
                            it1.setClass(TidingListActivity.this, Submit_idActivity.class);
                            it1.putExtra("shenhe", "0");
                            startActivity(it1);
                            break;
                        case "1":
                            Intent it2 = new Intent();
                            it2.setClass(TidingListActivity.this, LicenceActivity.class);
                            it2.putExtra("data", response.toString());
                            startActivity(it2);
                            break;
                        case "2":
                            Intent it3 = new Intent();
                            it3.setClass(TidingListActivity.this, DiscernActivity.class);
                            it3.putExtra("data", response.toString());
                            startActivity(it3);
                            break;
                        case "3":
                            Intent it5 = new Intent();
                            it5.setClass(TidingListActivity.this, Submit_idActivity.class);
                            it5.putExtra("shenhe", "1");
                            startActivity(it5);
                            break;
                        case "4":
                            Intent it6 = new Intent();
                            it6.setClass(TidingListActivity.this, Real_nameActivity.class);
                            it6.putExtra("data", response.toString());
                            startActivity(it6);
                            break;
                        case "5":
                            Intent it7 = new Intent();
                            it7.setClass(TidingListActivity.this, LicenceActivity.class);
                            it7.putExtra("data", response.toString());
                            startActivity(it7);
                            break;
                        case "6":
                            Intent it8 = new Intent();
                            it8.setClass(TidingListActivity.this, Real_nameActivity.class);
                            it8.putExtra("data", response.toString());
                            startActivity(it8);
                            break;
                        case "7":
                            Intent it9 = new Intent();
                            it9.setClass(TidingListActivity.this, Real_nameActivity.class);
                            it9.putExtra("data", response.toString());
                            startActivity(it9);
                            break;
                        case "8":
                            Intent it10 = new Intent();
                            it10.setClass(TidingListActivity.this, Real_nameActivity.class);
                            it10.putExtra("data", response.toString());
                            startActivity(it10);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {

            }
        }, this);
    }

    /**退款/退货通知详情*/
    public void refund(String messageId ,String linkType){
        // Reads the user afresh from preferences instead of using the field; the request carries
        // the message id and link type, and the reply's data object goes to the next screen as a
        // Refund_after_sale extra.
        SharedPreferencesUtil preferences = new SharedPreferencesUtil(this, "config");
        User user = new Gson().fromJson(preferences.getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("linkType",linkType);
        map.put("messageId",messageId);
        new MessageModel().loadAfterSaleDetail(this, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try{
                    JSONObject object = new JSONObject(response.toString());
                    Log.e(TAG, "售后通知消息："+object.toString());
                    // Only status 1 opens the screen; other statuses, or a reply without a data
                    // object, do nothing beyond a stack trace.
                    if (object.optInt("status") == 1) {
                        Intent intent = new Intent();
                        intent.setClass(TidingListActivity.this, RefundOrderDetailsActivity.class);
                        JSONObject ob = object.getJSONObject("data");
                        intent.putExtra("good",new Gson().fromJson(ob.toString(), Refund_after_sale.class));
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Transport failures show the error's result text as a toast.
                ToastUtils.show(TidingListActivity.this,error.result);
            }
        });
    }
    /**退款/退货通知详情*/
    public void refund_order(String messageId ,String linkType){
        // Same request as refund; the only difference is that data decodes to Order_after_sale and
        // opens Order_detailActivity.
        SharedPreferencesUtil preferences = new SharedPreferencesUtil(this, "config");
        User user = new Gson().fromJson(preferences.getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("linkType",linkType);
        map.put("messageId",messageId);
        new MessageModel().loadAfterSaleDetail(this, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try{
                    JSONObject object = new JSONObject(response.toString());
                    Log.e(TAG, "售后通知消息："+object.toString());
                    if (object.optInt("status") == 1) {
                        Intent intent = new Intent();
                        intent.setClass(TidingListActivity.this, Order_detailActivity.class);
                        JSONObject ob = object.getJSONObject("data");
                        intent.putExtra("good",new Gson().fromJson(ob.toString(), Order_after_sale.class));
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // As in refund, a failed request shows error.result in a toast.
                ToastUtils.show(TidingListActivity.this,error.result);
            }
        });
    }

}
