/*
 * Lists the user's bond account records page by page in a pull-to-refresh list, and opens a detail
 * screen when a record is tapped. The automatic first refresh and each pull-down reset page to 1,
 * and scrolling to the end increments it; both paths then call getWithdrawHis. Its response either
 * replaces or extends the shared list that the adapter shows. The filter dialog loads the
 * selectable types from the server, stores the chosen one in bType and restarts from page 1. page
 * and bType are read on every request, so they must be set before getWithdrawHis is called.
 */
package com.valbenex.APP.View.myaccount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.BondlistviewAdapter;
import com.valbenex.APP.Model.adapter.DialogListviewAdapter;
import com.valbenex.APP.Model.bean.AccountListItem;
import com.valbenex.APP.Model.bean.ReasonBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.WithdrawApi;
import com.valbenex.APP.View.view.LoadingDialog;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class BondDetailListActivity extends BaseActivity {
    @BindView(R.id.history_listview)
    public ListView history_listview;
    @BindView(R.id.history_image)
    public ImageView history_image;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @BindView(R.id.filterTv)
    public View filterTv;
    /**
     * Wraps the same list instance that getWithdrawHis clears and appends to, so each change needs
     * only notifyDataSetChanged; assigning a new list object would leave the adapter showing the
     * old one.
     */
    private BondlistviewAdapter adapter;
    private Context context;
    /**
     * Holds every record loaded so far across pages, and item clicks index into it by list
     * position.
     */
    private List<AccountListItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bound_list;
    }

    @Override
    protected void initView() {

        context = this;
        adapter = new BondlistviewAdapter(context, list);
        history_listview.setAdapter(adapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        // Keys the header's last-update time by this class name, so it is kept apart from other
        // screens that use the same header.
        mPtrFrameLayout.setLastUpdateTimeKey(BondDetailListActivity.class.getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top, so pulling down in
                // the middle of the list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, history_listview, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Resetting page makes the response clear the list; passing hasMore true
                // re-enables load-more after an earlier page reported the end.
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getWithdrawHis();

            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Requests the next page; if that request fails, page stays advanced and the retry
                // in the error layout asks for the same page again.
                page++;
                getWithdrawHis();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        // The first load simulates a pull after a short delay, so it goes through onRefreshBegin
        // and the loading header like a manual refresh.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);

        history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context,BoundDetailsActivity.class);
                // Passes the record id as the "id" extra, which BoundDetailsActivity reads back to
                // fetch that single record.
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });
    }
/**
 * Handles both views bound to Onclick: the back image closes the screen and filterTv opens the
 * type filter dialog.
 */
@OnClick({R.id.history_image,R.id.filterTv})
public void Onclick(View v){
        switch (v.getId()){
            case R.id.history_image:
                finish();
                break;
            case R.id.filterTv:
                filterDialog();
                break;
        }
}
    @Override
    protected void initData() {
    }

    /**
     * Builds the request from the user stored as JSON under "info" in the "config" preferences,
     * plus the current page, a fixed type "2" and the selected bType, then merges the returned
     * "lists" array into list.
     */
    private void getWithdrawHis() {
        HashMap<String, Object> param = new HashMap<>();
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(this, "config");
        String userInfo = preferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        param.put("uid",user.getUid());
        param.put("LoginId",user.getLoginId());
        param.put("page",page);
        param.put("type","2");
        param.put("bType",bType);
        // Both callbacks dismiss the loading dialog first, so it closes whether or not the
        // response parses.
        LoadingDialog.showDialogForLoading(this);
        new WithdrawApi().getAccountList(param, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject json = new JSONObject(data.toString());
                    if(json.optInt("status")==1){
                        JSONObject content=json.optJSONObject("data");
                        // Page 1 replaces the list and any later page is appended.
                        if (page == 1) {
                            list.clear();
                        }
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);
                        JSONArray listArray = content.optJSONArray("lists");
                        if (listArray != null && listArray.length() > 0) {
                            List<AccountListItem> allsdatasList = new ArrayList<AccountListItem>();
                            for (int i = 0; i < listArray.length(); i++) {
                                JSONObject aset = listArray.getJSONObject(i);
                                AccountListItem aa = new Gson().fromJson(aset.toString(), AccountListItem.class);
                                allsdatasList.add(aa);
                            }
                            // Example: if page 3 returns 7 items, they are appended and hasMore is
                            // false, so load-more stops. A 10-item page keeps load-more on even if
                            // the next page is empty, which the else branch then handles.
                            list.addAll(allsdatasList);
                            // a full page (10 items) means more may follow
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && allsdatasList.size()>=10);
                            adapter.notifyDataSetChanged();

                        } else {
                            // An empty page after earlier data only means the end was reached:
                            // load-more is turned off and the records already shown stay.
                            if(list.size()>0)
                            {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // An empty first page of all types hides the filter and shows the
                            // empty-state message instead of the list. An empty filtered page
                            // keeps the filter, so another type can be chosen.
                            if ("0".equals(bType))
                                filterTv.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            // Passes no click listener, so unlike the failure case this
                            // empty-state message offers no retry.
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");

                        }
                    } else {
                        // A status other than 1 keeps the records already shown and only stops the
                        // refresh and load-more indicators.
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                    }
                } catch (Exception e) {
                    // A parse error stops the indicators the same way, so the screen does not stay
                    // in a loading state.
                    e.printStackTrace();
                    mPtrFrameLayout.refreshComplete();
                    adapter.notifyDataSetChanged();
                    loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                mPtrFrameLayout.refreshComplete();
                // On a request failure the error layout gets a retry listener that repeats the
                // request with the current page and bType.
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWithdrawHis();
                    }
                }, error.code, "");
            }
        }, this);
    }


    /**
     * Page number sent with each request, starting at 1; refresh and choosing a filter reset it to
     * 1, and load-more increments it.
     */
    private int page=1;
    /**
     * Type sent as bType; it starts at "0" and is replaced by the id of the chosen filter entry.
     */
    private String bType="0";
    /**
     * Shows the dialog at once and fills its list when the config request for type "2" returns; on
     * failure or a non-1 status the dialog stays empty.
     */
    public void filterDialog(){
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(this, "config");
        String userInfo = preferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        // This local list shadows the field list and holds only the filter options, so the click
        // handler below reads options, not account records.
        final List<ReasonBean> list = new ArrayList<>();
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View popupView =LayoutInflater.from(this).inflate(R.layout.dialog_listview, null);
        final ListView listView =(ListView)popupView.findViewById(R.id.listView);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("type", "2");
        param.put("uid", user.getUid());
        param.put("LoginId", user.getLoginId());
        new WithdrawApi().getAccountConfig(param, new ResultCallback() {
            @Override
            public void success(Object data) {

                try {
                    JSONObject json = new JSONObject(data.toString());
                    if (json.getString("status").equals("1")) {
                        JSONArray jsonlist = new JSONArray(json.getString("data"));
                        for (int i = 0; i < jsonlist.length(); i++) {
                            JSONObject jsonobject = jsonlist.getJSONObject(i);
                            ReasonBean reasonBean = new Gson().fromJson(jsonobject.toString(), ReasonBean.class);
                            list.add(reasonBean);
                        }
                        // The adapter is created inside the callback because the options exist
                        // only after the response.
                        DialogListviewAdapter adapter = new DialogListviewAdapter(context, list);
                        listView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
            }
        }, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the filter and page 1 before requesting makes the response clear the old
                // records instead of appending to them.
                bType=list.get(position).getId();
                page = 1;
                getWithdrawHis();
                dialog.dismiss();
            }
        });

        dialog.setContentView(popupView);
        dialog.show();

    }

    public void setListview_detailed(){
    }
}
