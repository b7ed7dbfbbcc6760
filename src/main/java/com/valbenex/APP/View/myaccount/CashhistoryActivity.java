/*
 * Shows the signed-in user's withdrawal history as a paged list with pull-to-refresh and automatic
 * load-more, and opens a detail screen for a tapped row. initView sets up the adapter, the refresh
 * handler and the load-more handler, then posts an automatic refresh. Both handlers only adjust
 * the shared page counter and call getWithdrawHis. That method sends uid, LoginId and page. Its
 * callback either replaces the shared list (page 1) or extends it, or on failure rolls page back
 * so the same page is requested next time.
 */
package com.valbenex.APP.View.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.CashhistorylistviewAdapter;
import com.valbenex.APP.Model.bean.BalanceDetail;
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

public class CashhistoryActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.history_image)
    public ImageView history_image;
    @BindView(R.id.history_listview)
    public ListView history_listview;

    private CashhistorylistviewAdapter adapter;

    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    /**
     * Rows shown by the list view. They are cleared only when a page-1 response succeeds and are
     * otherwise only appended to; the row click looks rows up here by position.
     */
    private List<BalanceDetail> list = new ArrayList<>();
    /**
     * The 1-based page to request next. A refresh sets it to 1, load-more adds one before the
     * call, and a failed later page subtracts one again. So if page 3 fails it goes back to 2, and
     * the next load-more asks for 3 again.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_history;
    }

    @Override
    protected void initView() {
        context = this;
        adapter  = new CashhistorylistviewAdapter(context,list);
        history_listview.setAdapter(adapter);

        mPtrFrameLayout.setLoadingMinTime(-1);
        // Keys the header's last-update time by this class name, so it is kept apart from other
        // screens.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, history_listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Restarting at page 1 also resets load-more to "has more", so it works again
                // after an earlier page reported the end.
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(),true);
                getWithdrawHis();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        // load more container
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
                // Incremented before the request; the callbacks decrement it again if this page
                // fails.
                page ++ ;
                getWithdrawHis();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);

        // Posted rather than called directly, so the first refresh runs after initView has
        // returned. autoRefresh fires onRefreshBegin, which loads page 1.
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
                intent.setClass(context, WithdrawHisDetailsActivity.class);
                // Passes the row's withdrawCode, the only value the detail screen receives from
                // here.
                intent.putExtra("withdrawCode", list.get(position).getWithdrawCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.history_image})
    public void Onclick(View view){
        switch (view.getId()) {
            case R.id.history_image:
                finish();
                break;
        }
    }

    public void setListview_detailed() {
    }

    /**
     * 获取提现记录信息
     */
    private void getWithdrawHis(){
        // Reads the saved user as JSON under key info in the config preferences. uid and LoginId
        // identify the user, and page selects which slice of history to return.
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        SharedPreferencesUtil spf = new SharedPreferencesUtil(this, "config");
        User user = gson.fromJson(spf.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("page", page);
        LoadingDialog.showDialogForLoading(this);
        new WithdrawApi().getWithdrawHistory(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    // The loading dialog is dismissed first, so it closes even if the parsing
                    // below throws.
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject dataObj = new JSONObject(data.toString());
                    // Only status 1 changes the list contents.
                    if (dataObj.optInt("status") == 1) {
                        JSONObject objectData = dataObj.optJSONObject("data");
                        // A page-1 result replaces everything; later pages append.
                        if (page == 1)
                            list.clear();
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);
                        JSONArray array = objectData.optJSONArray("lists");
                        if (array != null && array.length() > 0) {
                            List<BalanceDetail> mList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                BalanceDetail balanceDetail = new Gson().fromJson(array.getJSONObject(i).toString(), BalanceDetail.class);
                                mList.add(balanceDetail);
                            }
                            list.addAll(mList);
                            // A full batch decides whether more pages exist. A batch of 10 or more
                            // rows leaves load-more open, so a page returning 7 rows marks the
                            // end, while one returning 10 keeps asking for the next page.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && mList.size() >= 10);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty batch after rows are already shown means the end was
                            // reached. With no rows at all, the empty-state message is shown
                            // instead.
                            if (list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                errorContainer.setVisibility(View.VISIBLE);
                                showErrorLayout(errorContainer,null,-100,"您还没有相关信息哦~");
                            }
                        }
                    } else {
                        // Any other status leaves the list as it is.
                        finishFailedLoad();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure, including a missing data object, is handled the same way as
                    // a status other than 1.
                    finishFailedLoad();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                mPtrFrameLayout.refreshComplete();
                // A failed later page only steps page back and keeps load-more open. The error
                // layout with a retry appears only when page 1 fails, and that retry requests page
                // 1 again.
                if (page > 1) {
                    page--;
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    return;
                }
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWithdrawHis();
                    }
                }, error.code,"");

            }
        },this);
    }

    /** Ends the refresh, and steps a failed later page back so load-more asks for it again. */
    private void finishFailedLoad() {
        mPtrFrameLayout.refreshComplete();
        if (page > 1) {
            page--;
            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
        }
    }


}
