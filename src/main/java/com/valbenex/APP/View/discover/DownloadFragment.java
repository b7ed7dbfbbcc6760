/*
 * Shows a paged list of download entries with pull-to-refresh and load-more, plus a share popup
 * for each row. initView builds the adapter over the shared list and wires two handlers to
 * getData: refresh resets the page to 1, and load-more increments it. getData sends the stored
 * user's uid, LoginId and the current page to ShareModel.loadShareDowns. Its callback replaces the
 * list on page 1 and appends on later pages. A non-1 status or a parse error goes through
 * onLoadFailed, which rolls the page back, while a transport failure shows the error view with a
 * retry.
 */
package com.valbenex.APP.View.discover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.adapter.DownLoadAdapter;
import com.valbenex.APP.Model.bean.DownLoadBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.BaseFragment;
import com.valbenex.Base.utils.Logger;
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

public class DownloadFragment extends BaseFragment{

    private static final String TAG = "DownloadFragment";
    @BindView(R.id.ShareCompile)
    public Button ShareCompile;
    @BindView(R.id.AttentionPerson)
    public AutoRelativeLayout AttentionPerson;
    @BindView(R.id.DiscoverList)
    public ListView DiscoverList;
    @BindView(R.id.pullRefreshContainer)
    PtrClassicFrameLayout mPtrFrameLayout;//下拉刷新控件
    @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer  loadMoreListViewContainer;//上划加载更多控件
    @BindView(R.id.errorContainer)
    public RelativeLayout errorContainer;

    private Context context;
    /**
     * The adapter holds this same list, so it is changed in place and then announced with
     * notifyDataSetChanged. It must not be reassigned.
     */
    List<DownLoadBean> list = new ArrayList<>();
    private DownLoadAdapter adapter;
    /**
     * This is the 1-based page sent with each request. Refresh and retry set it to 1, load-more
     * raises it before the request, and onLoadFailed lowers it again when it is above 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_listview1;
    }


    @Override
    protected void initView(View view) {
        //初始化分享弹窗
        initSharePop();

        // If the fragment has no activity yet, context stays null and is passed as null to the
        // adapter and to getData.
        if (getActivity() != null){
            context =  getActivity();
        }
        //初始化适配器
        adapter = new DownLoadAdapter(context,list);
        //设置适配器
        DiscoverList.setAdapter(adapter);

        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(TAG);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list itself cannot scroll further up, that is,
                // when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, DiscoverList, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                //重置加载更多事件
                page = 1;

                // This reports more data as available, so a footer left at "no more" by an earlier
                // last page becomes active again before the reload.
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(),true);
                /**
                 * 下拉刷新执行的业务逻辑
                 */
                getData();
            }
        });

        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout,loadMoreListViewContainer);

        /**
         * 底部加载更多初始化
         */
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request. If the request fails, onLoadFailed
                // steps it back, so the same page is asked for next time.
                page+=1;

                getData();
            }
        });


        loadMoreListViewContainer.setAutoLoadMore(true);

        adapter.setShareListener(new DownLoadAdapter.ShareCallback() {
            @Override
            public void click(View v, final int position) {
                // The row's title and share URL fill the popup. The clip listener shows a toast
                // and returns the same URL as the text to copy.
                openSharePop(mView, "示例分享", list.get(position).getTitle(), list.get(position).getShareUrl(), new BaseActivity.ClipListener() {
                    @Override
                    public String clipListener() {
                        ToastUtils.show(context,"链接复制成功~");
                        return list.get(position).getShareUrl();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the field's initial page value of 1.
        getData();
    }

    private void getData() {
        // The request identity comes from the JSON string stored under "info" in the "config"
        // preferences, parsed into a User.
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "config");
        String userStringInfo = preferencesUtil.getString("info");
        User user = new Gson().fromJson(userStringInfo, User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("page", page);
        new ShareModel().loadShareDowns(context, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Logger.ee(TAG, "下载列表：" + jsonObject.toString());
                    // Only status 1 loads data. Any other status leaves the list and the error view
                    // as they were, and ends the refresh or load-more with an error.
                    if (jsonObject.optInt("status")==1){
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Every status-1 response ends the pull-to-refresh animation here, whether
                        // or not it carries items.
                        mPtrFrameLayout.refreshComplete();
                        // On page 1 the old items are dropped, so a refresh or retry replaces the
                        // list instead of appending to it.
                        if (page==1){
                            list.clear();
                        }
                        // If the data object is missing, this call throws, and the catch below
                        // treats that as a failed load.
                        JSONArray opt = data.optJSONArray("lists");
                        //判断接口返回的数据是否为空
                        if (opt!=null&&opt.length()>0){
                            List<DownLoadBean> list1 = new ArrayList<DownLoadBean>();
                            for (int i=0;i<opt.length();i++){
                                // Each array element is turned back into a string and parsed by
                                // Gson into a DownLoadBean.
                                DownLoadBean jsondata = new Gson().fromJson(opt.getJSONObject(i).toString(), DownLoadBean.class);
                                list1.add(jsondata);
                            }
                            list.addAll(list1);
                            // Load-more stays open only when this page brought at least 10 items.
                            // For example, a page of 10 keeps it open, while a page of 7 marks the
                            // end.
                            errorContainer.setVisibility(View.GONE);
                            /**
                             * 在上拉加载模块判断是否显示错误提示
                             */
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && list1.size() >= 10);
                            adapter.notifyDataSetChanged();
                        }else{
                            //请求成功返回数据集合为空
                            if (list.size()>0){
                                /**
                                 * 当数据集合不为空并且刷新没有数据，这情况为上拉加载到最后一页，提示已经到最后一页
                                 */
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                            }else{
                                //如果请求成功返回的数据集合为空，应该显示无数据视图页面
                                adapter.notifyDataSetChanged();
                                // An empty first result shows the no-data message with code -100
                                // and no retry listener, unlike the failure path below.
                                errorContainer.setVisibility(View.VISIBLE);
                                showErrorLayout(errorContainer,null,-100,"您还没有相关信息哦~");
                            }
                        }
                    } else {
                        // A status other than 1 keeps the current items on screen and is handled
                        // as a failed load.
                        onLoadFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown while parsing the response lands here, including those
                    // from JSON access and from Gson.
                    onLoadFailed();
                }
            }

            @Override
            public void fail(ApiError error) {
                //刷新停止
                mPtrFrameLayout.refreshComplete();
                //在刚进此界面或者上拉加载或者下拉刷新的网络请求失败，需要显示错误视图
                errorContainer.setVisibility(View.VISIBLE);
                //显示刷新界面
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying restarts from the first page, so the reload replaces the list.
                        page = 1;
                        getData();
                    }
                },error.code,"");
            }
        });
    }

    /**
     * Ends the refresh and lowers the page so the failed page is requested again. For example, a
     * failed load of page 3 leaves page at 2, and the next load-more asks for 3 again.
     */
    private void onLoadFailed() {
        mPtrFrameLayout.refreshComplete();
        if (page > 1) {
            page -= 1;
        }
        // This reports the list as non-empty with more to load, so the load-more footer can
        // trigger another attempt.
        loadMoreListViewContainer.loadMoreFinish(false, true);
        adapter.notifyDataSetChanged();
    }
}
