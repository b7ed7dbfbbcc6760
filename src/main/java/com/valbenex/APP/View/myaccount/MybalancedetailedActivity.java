/*
 * Lists the account's balance history page by page, with pull-to-refresh, automatic load-more on
 * scroll, an empty or error state, and a filter dialog that narrows the list by type. page, bType
 * and list are shared state: a refresh or a filter choice resets page to 1, and load-more
 * increments it. getBalanceList sends page and bType to WithdrawApi, then replaces the list (page
 * 1) or extends it; the adapter shows that list. Tapping a row opens MyAccountDetailsActivity with
 * that entry's id. A refresh starts by itself shortly after the views are set up, so the first
 * page loads without user action.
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
import com.valbenex.APP.Model.adapter.DetailedlistviewAdapter;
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

public class MybalancedetailedActivity extends BaseActivity {
    @BindView(R.id.detailed_back)
    public ImageView detailed_back;
    @BindView(R.id.listview_detailed)
    public ListView listviewDetailed;
    @BindView(R.id.filterTv)
    public View filterTv;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    private Context context;
    protected @BindView(R.id.pullRefreshContainer)
    PtrClassicFrameLayout mPtrFrameLayout;
    protected @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreListViewContainer;

    /**
     * Starts at 1 and is read again when the response arrives; a page-1 response clears the list
     * before adding rows.
     */
    private int page = 1;//页码数
    private DetailedlistviewAdapter adapter;
    /**
     * Shared with the adapter as the same instance, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<AccountListItem> list = new ArrayList<>();
    /**
     * The type filter sent with each request; "0" is the starting unfiltered value, replaced by
     * the id of the item picked in the filter dialog.
     */
    private String bType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        context = this;
        adapter = new DetailedlistviewAdapter(context, list);
        listviewDetailed.setAdapter(adapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout
                .setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from the first page and reopens load-more, so a list
                // that earlier reached its end can page again.
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(
                        list.isEmpty(), true);
                getBalanceList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Pulling down is allowed only when the list is scrolled to its top, so a drag
                // inside the list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        listviewDetailed, header);
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
                // The page is advanced before the request, so getBalanceList appends instead of
                // clearing because page is no longer 1.
                page++;
                getBalanceList();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        // Posted 50 ms later rather than called directly; this automatic refresh is what loads the
        // first page.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);

        listviewDetailed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, MyAccountDetailsActivity.class);
                // The position indexes straight into list, which is the order the adapter shows.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.detailed_back, R.id.filterTv})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.detailed_back:
                finish();
                break;
            case R.id.filterTv://筛选
                filterDialog();
                break;
        }
    }


    /**
     * 余额明细
     */
    public void getBalanceList() {
        HashMap<String, Object> params = new HashMap<>();
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(this, "config");
        // The logged-in user is read as JSON from the "config" preferences under "info"; its uid
        // and LoginId go with every request.
        User user = new Gson().fromJson(preferencesUtil.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("page", page);
        // type "1" is sent with every balance request, and bType carries the chosen filter.
        params.put("type", "1");
        params.put("bType", bType);
        LoadingDialog.showDialogForLoading(MybalancedetailedActivity.this);
        new WithdrawApi().getAccountList(params, new ResultCallback() {

            @Override
            public void success(Object response) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject obj = new JSONObject(response.toString());
                    // Only status 1 counts as success; any other status just ends the refresh and
                    // stops load-more, with no error shown.
                    if (obj.optInt("status") == 1) {
                        JSONObject data = obj.optJSONObject("data");
                        if (page == 1) {
                            list.clear();
                        }
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);
                        JSONArray userList = data.optJSONArray("lists");
                        if (userList != null && userList.length() > 0) {
                            List l = new ArrayList<>();
                            for (int i = 0; i < userList.length(); i++)
                                l.add(new Gson().fromJson(userList.getJSONObject(i).toString(), AccountListItem.class));
                            list.addAll(l);
                            // More pages are assumed only when this page returned at least 10
                            // items: 10 items keeps load-more on, 7 items turns it off.
                            loadMoreListViewContainer.loadMoreFinish(
                                    list.isEmpty(), !list.isEmpty() && l.size() >= 10);
                            adapter.notifyDataSetChanged();
                        } else if (list.size() <= 0) {
                            // An empty first result hides the filter only when no filter is
                            // applied, so after filtering to an empty type the user can still pick
                            // another.
                            if ("0".equals(bType))
                                filterTv.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        } else {
                            // An empty page after earlier pages means the end was reached, so
                            // load-more is switched off and the rows already shown stay.
                            loadMoreListViewContainer.loadMoreFinish(
                                    list.isEmpty(), false);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(
                                list.isEmpty(), false);
                    }
                } catch (Exception e) {
                    // A response that fails to parse still ends the refresh and load-more
                    // spinners, so the screen does not stay stuck loading.
                    e.printStackTrace();
                    mPtrFrameLayout.refreshComplete();
                    adapter.notifyDataSetChanged();
                    loadMoreListViewContainer.loadMoreFinish(
                            list.isEmpty(), false);
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                mPtrFrameLayout.refreshComplete();
                errorContainer.setVisibility(View.VISIBLE);
                // The error layout offers a retry that runs getBalanceList again with the current
                // page and filter.
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBalanceList();
                    }
                }, error.code, "");
            }
        }, this);
    }

    public void getBalanceList2() {
    }


    public void filterDialog() {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(this, "config");
        User user = new Gson().fromJson(preferencesUtil.getString("info"), User.class);
        // A local list, separate from the field, holding the filter options returned for the
        // dialog.
        final List<ReasonBean> list = new ArrayList<>();
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_listview, null);
        final ListView listView = (ListView) contentView.findViewById(R.id.listView);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        // The dialog is shown before this answer arrives; the options appear once the adapter is
        // set, and on failure the dialog stays empty.
        new WithdrawApi().getAccountConfig(params, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    // Here status is compared as a string, and data is read as a string and then
                    // parsed as an array, unlike in getBalanceList.
                    if (obj.getString("status").equals("1")) {
                        JSONArray jsonArray = new JSONArray(obj.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ReasonBean rb = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), ReasonBean.class);
                            list.add(rb);
                        }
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
                // Picking an option stores its id as the new filter, restarts at page 1 and
                // reloads, then closes the dialog.
                bType = list.get(position).getId();
                page = 1;
                getBalanceList();
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        dialog.show();
    }
}
