/*
 * Shows a paged list of the people the logged-in user follows, with pull-to-refresh for the first
 * page and automatic load-more for later pages. initView wires the list, the refresh header and
 * the load-more footer, and both gestures call getData. getData reads the saved user from
 * preferences, requests the current page and merges the reply into the shared list field. The page
 * field is shared state: refresh resets it to 1, load-more increments it before fetching, and
 * failures on later pages step it back so the next load-more asks for the same page again. Going
 * back posts FollowListRefreshEvent so subscribers can reload.
 */
package com.valbenex.APP.View.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.adapter.FocusAdapter;
import com.valbenex.APP.Model.bean.FocusPeopleBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.FollowListRefreshEvent;
import com.valbenex.Base.BaseActivity;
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

public class FocusPeopleActivity extends BaseActivity {
    private static final String TAG = "FocusPeopleActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回
    @BindView(R.id.tv_title)
    TextView tv_title;//主页面标题
    /**
     * Bound to the tv_share view despite its name; initView hides it on this screen.
     */
    @BindView(R.id.tv_share)
    TextView tv_num;//主页面发布
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    private FocusAdapter adapter;
    /**
     * Rows shown by the adapter; page 1 clears it, each later page appends to it, and item clicks
     * index into it by position.
     */
    private List<FocusPeopleBean> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus_people;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tv_title.setText("关注的人");
        tv_num.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FollowFragment subscribes to FollowListRefreshEvent and reloads its first page
                // when it arrives.
                finish();
                //只刷新关注界面
                EventBus.getDefault().post(new FollowListRefreshEvent());
            }
        });
        adapter = new FocusAdapter(FocusPeopleActivity.this, list);
        listView.setAdapter(adapter);

        mPtrFrameLayout.setLoadingMinTime(-1);
        // Keying the header's last-update time by TAG keeps this screen's value apart from other
        // screens that use the same header.
        mPtrFrameLayout.setLastUpdateTimeKey(TAG);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list cannot scroll further up, so ordinary
                // scrolling is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Re-enables load-more before fetching, so an earlier end-of-list state does not
                // block page 2 after the refresh.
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
                // Advanced before the request; the failure paths in getData step it back when it
                // is above 1.
                page++;
                getData();
            }
        });

        loadMoreListViewContainer.setAutoLoadMore(true);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(FocusPeopleActivity.this, PersonDetailActivity.class);
                // The row position indexes the list directly, and that row's id is passed as the
                // "id" extra.
                intent.putExtra("id", list.get(i).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds uid, LoginId and page from the User JSON saved under "info" in the "config"
     * preferences, then asks ShareModel for that page; all UI updates happen in the callback.
     */
    public void getData() {
        Gson gson = new Gson();
        SharedPreferencesUtil util = new SharedPreferencesUtil(FocusPeopleActivity.this, "config");
        // This local User is named list and shadows the field, which is why the callback reaches
        // the rows through FocusPeopleActivity.this.list.
        User list = gson.fromJson(util.getString("info"), User.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", list.getUid());
        params.put("LoginId", list.getLoginId());
        params.put("page", page);

        ShareModel model = new ShareModel();
        model.loadFocusedUser(FocusPeopleActivity.this, params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    Logger.e(TAG, "关注人列表" + jsonObject.toString());
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");


                        // Page 1 replaces the rows instead of appending, so a refresh does not
                        // duplicate them.
                        if (page == 1) {
                            FocusPeopleActivity.this.list.clear();
                        }
                        // 关注列表数据
                        JSONArray optJSONArray = optJSONObject.optJSONArray("lists");
                        if(optJSONArray!=null&&optJSONArray.length()>0){
                        List<FocusPeopleBean> newlist = new ArrayList<>();
                        for (int a = 0; a < optJSONArray.length(); a++) {
                            FocusPeopleBean newsList = new Gson().fromJson(optJSONArray.getJSONObject(a).toString(), FocusPeopleBean.class);
                            newlist.add(newsList);
                        }

                        FocusPeopleActivity.this.list.addAll(newlist);

                            Logger.e(TAG, "列表条数：" + FocusPeopleActivity.this.list.size());

                        // Load-more stays on only when the page came back full: page 1 needs at
                        // least 11 items and later pages at least 10. For example, 10 items on
                        // page 1 gives hasMore false, while 10 items on page 2 keeps it true.
                        if (page == 1) {
                            loadMoreListViewContainer.loadMoreFinish(FocusPeopleActivity.this.list.isEmpty(), !FocusPeopleActivity.this.list.isEmpty() && newlist.size() >= 11);
                        } else {
                            loadMoreListViewContainer.loadMoreFinish(FocusPeopleActivity.this.list.isEmpty(), !FocusPeopleActivity.this.list.isEmpty() && newlist.size() >= 10);
                        }


                        FocusPeopleActivity.this.adapter.notifyDataSetChanged();}
                        else { //没有数据
                            // Page 1 clears the list first, so a non-empty list here means a later
                            // page came back empty; load-more is closed and the existing rows
                            // stay.
                            if (FocusPeopleActivity.this.list.size()> 0){

                                loadMoreListViewContainer.loadMoreFinish(FocusPeopleActivity.this.list.isEmpty(), false);
                                FocusPeopleActivity.this.adapter.notifyDataSetChanged();
                                return;
                            }else {

                                FocusPeopleActivity.this.adapter.notifyDataSetChanged();
                                errorContainer.setVisibility(View.VISIBLE);
                                // With nothing at all to show, the error layout is shown with code
                                // -100 and no click listener.
                                showErrorLayout(errorContainer, null, -100, "");
                            }
                        }
                    } else {
                        Logger.ee(TAG, "status");
                        // On a non-success status, a later page is rolled back and load-more is
                        // re-enabled so the same page is requested again; on page 1 only the log
                        // entry is written.
                        if (page > 1) {
                            page--;
                            loadMoreListViewContainer.loadMoreFinish(FocusPeopleActivity.this.list.isEmpty(), true);
                        }
                    }
                    mPtrFrameLayout.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    mPtrFrameLayout.refreshComplete();
                    // A parse error on a later page also rolls back the page number, and load-more
                    // stays enabled.
                    if (page > 1) page--;
                    FocusPeopleActivity.this.adapter.notifyDataSetChanged();
                    loadMoreListViewContainer.loadMoreFinish(FocusPeopleActivity.this.list.isEmpty(), true);
                }
            }

            @Override
            public void fail(ApiError apiError) {
                mPtrFrameLayout.refreshComplete();
                // A request failure keeps load-more enabled and shows the error layout; its retry
                // calls getData with the current page, without resetting it.
                loadMoreListViewContainer.loadMoreFinish(FocusPeopleActivity.this.list.isEmpty(), true);
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getData();
                    }
                }, apiError.code, "");
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }
}
