/*
 * Shows the user's already-evaluated orders as a paged list with pull-to-refresh and automatic
 * load-more. initView puts an adapter over the shared list and sets up two handlers: the refresh
 * handler resets page to 1 and the load-more handler increments it. Both then call
 * queryEvaluateList, which reads the stored user from the "config" preferences, sends uid, LoginId
 * and page through CommentModel, and merges the parsed MyEvaluateBean items into the list. Page 1
 * replaces the list and later pages append to it, while finishFailedLoad rolls page back after a
 * failed load. A refresh starts on its own shortly after the view is built.
 */
package com.valbenex.APP.View.evaluate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.CommentModel;
import com.valbenex.APP.Model.adapter.MyEvaluatelistviewadapter;
import com.valbenex.APP.Model.bean.MyEvaluateBean;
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

public class EvaluatedFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myevaluate;
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static EvaluatedFragment instance() {

        EvaluatedFragment fragment = new EvaluatedFragment();
        Bundle localBundle = new Bundle();
        fragment.setArguments(localBundle);
        return fragment;
    }
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    @BindView(R.id.evaluatelistview)
    public ListView evaluatelistview;
    @BindView(R.id.evaluateCounts)
    public TextView evaluateCounts;


    /**
     * Backing list for the adapter; the response callbacks change it in place and then notify the
     * adapter.
     */
    private List<MyEvaluateBean> list = new ArrayList<>();
    private MyEvaluatelistviewadapter myEvaluatelistviewadapter;
    /**
     * 1-based number of the page last requested; it is sent to the server as a string.
     */
    private int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected void initView(View mView) {
        myEvaluatelistviewadapter = new MyEvaluatelistviewadapter(getContext(), this.list);
        evaluatelistview.setAdapter(myEvaluatelistviewadapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        // Saves the last-update time under this class's name, so it is kept apart from other
        // refresh views.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View paramView1, View paramView2) {
                // Allows pulling down only when the list itself can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, evaluatelistview, paramView2);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Resets the load-more state to "has more" before reloading, so an earlier
                // end-of-list state doesn't block loading after a refresh.
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                queryEvaluateList();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                page++;
                queryEvaluateList();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        // Posts with a 50 ms delay and then starts a refresh, which runs onRefreshBegin and so
        // loads page 1.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);
    }

    public void queryEvaluateList() {
        HashMap params = new HashMap();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(getContext(), "config");
        // The logged-in user is stored as JSON under "info" and parsed back with Gson to get the
        // request ids.
        User user = new Gson().fromJson(sp.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("page", page + "");
        new CommentModel().loadComments(params, new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // Any other status ends the loading state without changing the list.
                    if (jsonObject.optInt("status") == 1) {
                        // A page-1 answer replaces the list, which covers both the first load and
                        // pull-to-refresh; later pages append.
                        if (page == 1) {
                            list.clear();
                        }
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);

                        // Shows the server's total count, not the number of items loaded so far.
                        evaluateCounts.setText("共" + jsonObject.optString("counts") + "条");

                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array != null && array.length() > 0) {

                            List<MyEvaluateBean> arrayList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                MyEvaluateBean evaluateBean = gson.fromJson(array.getJSONObject(i).toString(), MyEvaluateBean.class);
                                arrayList.add(evaluateBean);
                            }
                            list.addAll(arrayList);
                            // a full page of 10 items means more may follow
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && arrayList.size() >= 10);
                            myEvaluatelistviewadapter.notifyDataSetChanged();
                        } else {
                            // An empty page after earlier pages ends load-more; an empty page-1
                            // result shows the empty-state message in errorContainer.
                            if (list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                myEvaluatelistviewadapter.notifyDataSetChanged();
                            } else {
                                myEvaluatelistviewadapter.notifyDataSetChanged();
                                errorContainer.setVisibility(View.VISIBLE);
                                showErrorLayout(errorContainer, null, -100, "您还没有已评价订单哦~");
                            }
                        }
                    } else {
                        finishFailedLoad();
                    }
                } catch (Exception e) {
                    // A parse error is handled like a failed request, so a page-2 failure rolls
                    // page back to 1.
                    e.printStackTrace();
                    finishFailedLoad();
                }
            }

            @Override
            public void fail(ApiError error) {
                finishFailedLoad();
                errorContainer.setVisibility(View.VISIBLE);
                // The error layout's click handler retries from page 1.
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        queryEvaluateList();
                    }
                }, error.code, "");
            }
        }, getContext());

    }

    /**
     * Undoes a failed page step so the next load-more asks for the same page again. For example,
     * load-more raises page from 2 to 3; if that request fails, page goes back to 2 and "has more"
     * is set again, so scrolling down asks for page 3 once more. A failed page-1 load only ends
     * the refresh.
     */
    private void finishFailedLoad() {
        mPtrFrameLayout.refreshComplete();
        if (page > 1) {
            page--;
            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
        }
    }
}
