/*
 * Shows a paged list of recommendation items fetched as JSON. Pull-to-refresh reloads page 1, and
 * auto load-more fetches the next page. getData posts the current page number, and its callback
 * turns the "lists" array into RecommendBean objects with Gson, adding them to the list that backs
 * the adapter; the list is cleared first only for page 1. Refresh, load-more, retry and both
 * callbacks all share the page field: each request captures its own page, answers for a page above
 * the current one are dropped, and endLoading rolls the page back after a failed load-more.
 * Tapping a row opens RecommendDetailActivity for that item.
 */
package com.valbenex.APP.View.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valbenex.APP.Model.adapter.RecommendAdapter;
import com.valbenex.APP.Model.bean.RecommendBean;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;
import com.valbenex.Base.BaseFragment;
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
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment {
    /**
     * Pull-to-refresh and the error retry reset this to 1. Load-more increments it before
     * fetching, and a failed load-more steps it back to the last page loaded.
     */
    private int page = 1;
    /**
     * Built in initView over the same list object, so callbacks change the list in place and then
     * call notifyDataSetChanged.
     */
    private RecommendAdapter adapter;
    /**
     * Endpoint getData posts to. It is public and not final, so it can be reassigned before a
     * request.
     */
    public String url = "https://api.shop.example/appinlet/recommend/lists";
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.DiscoverList)
    public ListView DiscoverList;
    @BindView(R.id.errorContainer)
    public RelativeLayout errorContainer;
    private static final String TAG = "RecommendFragment";
    /**
     * Shared by the adapter and the row click listener, so a clicked position is used directly as
     * an index into this list.
     */
    private List<RecommendBean> list=new ArrayList<>();

    /**
     * Set in initView and passed to every ApiRequester, so getData depends on initView having run.
     */
    private Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Returns the base class's mView rather than the value returned by the super call.
        return mView;
    }
    @Override
    protected void initView(View view) {
        context=getActivity();
        adapter = new RecommendAdapter(getActivity(),list);
        DiscoverList.setAdapter(adapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        // Keys the header's stored last-update time by TAG, so this list keeps its own refresh
        // time.
        mPtrFrameLayout.setLastUpdateTimeKey(TAG);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top and can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, DiscoverList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Sets hasMore back to true, so load-more works again after an earlier page
                // reported the end of the list.
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getData();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout,loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Incremented before the request because getData reads page to choose what to
                // fetch.
                page++;
                getData();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        /**
         * 推荐列表的点击事件
         */
        DiscoverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);

                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("url",list.get(position).getImgUrl());
                intent.putExtra("title",list.get(position).getTitle());
                intent.putExtra("short",list.get(position).getShortX());
                startActivity(intent);
            }
        });
    }
    @Override
    protected void initData() {
        getData();
    }


    public void getData(){
        Map<String,Object> map1=new HashMap<>();
        // Captures the page this request is for. Example: during a load-more of page 3 the user
        // refreshes, so page becomes 1. The page-3 answer then arrives, and since 3 > 1 it is
        // ignored.
        final int requestPage = page;
        map1.put("page",requestPage);
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String response) {
                // A load-more answer arriving after a refresh has reset the page is dropped.
                if (requestPage > page) {
                    return;
                }
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    Log.e(TAG, "推荐列表请求:"+jsonObject.toString());
                    // Only status 1 is acted on; any other status leaves the list as it is and
                    // only ends the loading state.
                    if (jsonObject.optInt("status")==1){
                        JSONObject date=jsonObject.optJSONObject("data");
                        // Stops the refresh header once a status-1 answer arrives, whatever the
                        // page.
                        mPtrFrameLayout.refreshComplete();
                        // Page 1 replaces the content. The adapter is notified at once so it never
                        // shows a count for rows that were removed.
                        if (requestPage==1){
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // If "data" is missing, optJSONObject returns null and this line throws
                        // NullPointerException. The catch below then handles it like a bad status.
                        JSONArray array=date.optJSONArray("lists");
                        if (array!=null&&array.length()>0){
                            List<RecommendBean> list1=new ArrayList<>();
                            for (int i = 0; i <array.length() ; i++) {
                                JSONObject date1=array.getJSONObject(i);
                                RecommendBean recommendBean=new Gson().fromJson(date1.toString(),RecommendBean.class);
                                list1.add(recommendBean);
                            }
                            list.addAll(list1);
                            errorContainer.setVisibility(View.GONE);
                            // More pages are offered only when this batch held at least 10 items.
                            // Example: a batch of 7 ends load-more, while a batch of 10 lets the
                            // next scroll to the bottom request another page.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && list1.size() >= 10);
                            adapter.notifyDataSetChanged();
                        }else {
                            // Nothing new came back but rows are already shown, so load-more is
                            // ended and the existing rows stay.
                            if (list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // No rows at all, so the empty-state message is shown with code -100
                            // and no retry listener.
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        }
                    } else {
                        endLoading(requestPage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure gets the same rollback as a non-1 status.
                    endLoading(requestPage);
                }
            }

            @Override
            public void fail(ApiError error) {
                if (requestPage > page) {
                    return;
                }
                // Rolls back the page first. The error layout is then shown whichever page failed,
                // and its retry restarts from page 1.
                endLoading(requestPage);
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        getData();
                    }
                }, error.code, "");
            }
        }).requestJson(url,map1,false);
    }

    /**
     * Stops the refresh header. For a failed load-more it sets page back one and keeps hasMore
     * true. Example: requestPage 3 fails, so page becomes 2, and the next scroll to the bottom
     * asks for page 3 again. A failure on page 1 changes no page state.
     */
    private void endLoading(int requestPage) {
        mPtrFrameLayout.refreshComplete();
        if (requestPage > 1) {
            page = requestPage - 1;
            loadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_listview;
    }
}
