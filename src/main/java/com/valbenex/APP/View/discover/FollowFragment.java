/*
 * Shows the feed of shared posts from followed users, with pull-to-refresh, automatic load-more, a
 * share popup for each row and a count read from the reply. Every reload path goes through
 * getData: initData, pull-down, load-more, the three EventBus events and the error-layout retry.
 * getData checks the login state, requests the current page and merges the reply into the list
 * field. The page field is the shared cursor: refresh, events and retry reset it to 1, and
 * load-more advances it. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.valbenex.APP.View.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.adapter.FindFocusAdapter;
import com.valbenex.APP.Model.bean.ShareBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.FollowListRefreshEvent;
import com.valbenex.APP.event.MessageInfo;
import com.valbenex.APP.event.ShareRefreshEvent;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.BaseFragment;
import com.valbenex.Base.utils.Logger;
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
import org.json.JSONObject;

public class FollowFragment extends BaseFragment {
    private static final String TAG = "FollowFragment";
    /**
     * Set from getActivity in initView and used for the adapter, toasts, intents and preferences.
     */
    private Context context;
    @BindView(R.id.ShareCompile)
    public Button ShareCompile;
    @BindView(R.id.AttentionPerson)
    public AutoRelativeLayout AttentionPerson;
    @BindView(R.id.DiscoverList)
    public ListView DiscoverList;
    @BindView(R.id.text_num)
    public TextView text_num;

    @BindView(R.id.errorContainer)
    public RelativeLayout errorContainer;

    /**
     * Rows shown by FindFocusAdapter; page 1 clears it, later pages append to it, and share clicks
     * read items by position.
     */
    List<ShareBean> list = new ArrayList<>();
    private FindFocusAdapter adapter;
    private int page = 1;
    @BindView(R.id.pullRefreshContainer)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreListViewContainer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_listview1;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Returns the base class's mView field rather than a view inflated here.
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the onEvent handlers below run only between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View mView) {
        initSharePop();
        if (getActivity() != null)
            context = getActivity();
        adapter = new FindFocusAdapter(context, list, this);
        DiscoverList.setAdapter(adapter);

        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(TAG);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, DiscoverList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Re-enables load-more before the page-1 fetch, so an earlier end-of-list state
                // does not block paging after the refresh.
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getData();

            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        //  加载下一页监听
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                page++;
                getData();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        adapter.setListener(new FindFocusAdapter.ItemClickListener() {
            @Override
            public void click(View view, int position) {
                // Opens the share popup with the row's share text and URL; the clip callback shows
                // a toast and returns that same URL to the popup.
                openSharePop(FollowFragment.this.mView, "要挑分享", list.get(position).getShareText(), list.get(position).getShareUrl(), new BaseActivity.ClipListener() {
                    @Override
                    public String clipListener() {
                        ToastUtils.show(FollowFragment.this.context, "链接复制成功~");
                        return list.get(position).getShareUrl();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * The follow row opens FocusPeopleActivity and the compose button opens FindeditActivity; the
     * view binding routes both taps here.
     */
    @OnClick({R.id.AttentionPerson, R.id.ShareCompile})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.AttentionPerson:
                startActivity(new Intent(context, FocusPeopleActivity.class));
                break;
            case R.id.ShareCompile:
                Intent intent = new Intent();
                intent.setClass(context, FindeditActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * When logged in, shows the compose button and follow row, hides the error layout, and
     * requests the current page with uid and LoginId from the User saved under "info" in the
     * "config" preferences.
     */
    private void getData() {
        if (getIsLogin()) {
            ShareCompile.setVisibility(View.VISIBLE);
            AttentionPerson.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.GONE);
            Gson gson = new Gson();
            SharedPreferencesUtil util = new SharedPreferencesUtil(context, "config");
            User user = gson.fromJson(util.getString("info"), User.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", user.getUid());
            params.put("LoginId", user.getLoginId());
            params.put("page", page);
            ShareModel model = new ShareModel();
            model.loadShareFocused(context, params, new ResultCallback() {
                @Override
                public void success(Object data) {
                    // The refresh header is completed before parsing, so a failed or unparsable
                    // response still ends the refresh.
                    mPtrFrameLayout.refreshComplete();
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        Logger.ee(TAG, "关注列表" + jsonObject.toString());
                        if (jsonObject.optInt("status") == 1) {
                            JSONObject optJSONObject = jsonObject.optJSONObject("data");

                            // The count from data.num is shown with a 人 suffix on every successful
                            // page, not only on page 1.
                            text_num.setText(optJSONObject.optInt("num") + "人");
                            if (page == 1) {
                                FollowFragment.this.list.clear();
                            }
                            // 关注列表数据
                            JSONArray optJSONArray = optJSONObject.optJSONArray("lists");
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                List<ShareBean> mlist = new ArrayList<>();
                                for (int a = 0; a < optJSONArray.length(); a++) {
                                    ShareBean newsList = new Gson().fromJson(optJSONArray.getJSONObject(a).toString(), ShareBean.class);
                                    mlist.add(newsList);
                                }
                                AttentionPerson.setVisibility(View.VISIBLE);
                                list.addAll(mlist);
                                // Load-more stays on only when this page brought at least 10
                                // items; for example, 10 items keeps it on and 9 ends the list.
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && mlist.size() >= 10);
                                errorContainer.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else { //没有数据
                                // An empty page hides the follow row even when earlier pages
                                // filled the list.
                                AttentionPerson.setVisibility(View.GONE);
                                // Page 1 clears the list, so any rows here come from earlier pages
                                // and only load-more is closed; an empty page 1 shows the empty
                                // message instead.
                                if (list.size() > 0) {
                                    loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyDataSetChanged();
                                    errorContainer.setVisibility(View.VISIBLE);
                                    showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                                }
                            }
                        } else {
                            // A non-success status turns load-more off and shows a toast, keeping
                            // the rows already shown.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                            ToastUtils.show(FollowFragment.this.context, "加载失败");
                        }
                    } catch (Exception e) {
                        // A parse error likewise stops load-more and shows the same toast.
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                        ToastUtils.show(FollowFragment.this.context, "加载失败");
                    }
                }

                @Override
                public void fail(ApiError apiError) {
                    AttentionPerson.setVisibility(View.GONE);
                    mPtrFrameLayout.refreshComplete();
                    errorContainer.setVisibility(View.VISIBLE);
                    // Retrying from the error layout restarts at page 1.
                    showErrorLayout(errorContainer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getData();
                        }
                    }, apiError.code, "");
                }
            });
        } else {
            // When logged out, the rows are dropped and the error layout is shown with code 1;
            // clicking it opens LoginActivity.
            list.clear();
            mPtrFrameLayout.refreshComplete();
            adapter.notifyDataSetChanged();
            errorContainer.setVisibility(View.VISIBLE);
            showErrorLayout(errorContainer, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }, 1, "");
        }
    }

    /**
     * EventBus calls these onEvent methods by event type, and each restarts the feed at page 1;
     * FollowListRefreshEvent is the one FocusPeopleActivity posts when it closes.
     */
    public void onEvent(MessageInfo event) {
        page = 1;//刷新列表
        getData();
    }
    public void onEvent(FollowListRefreshEvent event) {
        page = 1;//刷新列表
        getData();
    }
    public void onEvent(ShareRefreshEvent event) {
        page = 1;//刷新列表
        getData();
    }


    /**
     * Shows the same empty layout as an empty page 1 and hides the follow row.
     */
    public void setImp() {
        //显示无信息的空布局
        AttentionPerson.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a fragment that has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
