/*
 * Shows a paged list of shared posts with pull-to-refresh and auto load-more. getData sends the
 * page, plus uid and LoginId from the stored login info or empty strings when logged out, and
 * merges the "lists" array into the list that backs the adapter. The callbacks read the live page
 * field: a failed load-more steps it back, and page 1 replaces the list. EventBus events either
 * reload from page 1 or update the follow state of matching rows. A share button on each row
 * reaches click through the adapter and opens the share popup.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.adapter.ShearAdapter;
import com.valbenex.APP.Model.bean.ShareBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.MessageInfo;
import com.valbenex.APP.event.ShareRefreshEvent;
import com.valbenex.APP.event.ShareReloadEvent;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareFragment extends BaseFragment implements ShearAdapter.ShareClickListener {
    /**
     * Refresh, the retry button and both reload events set this to 1, and load-more increments it.
     * A failed or non-1 answer decrements it only while it is above 1, so it never drops below 1.
     */
    private int page = 1;
    private Context context;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.DiscoverList)
    public ListView DiscoverList;
    @BindView(R.id.errorContainer)
    public RelativeLayout errorContainer;
    @BindView(R.id.ShareCompile)
    public Button ShareCompile;
    /**
     * Recreated over the "config" preferences on every getData call. It is read for the login
     * flag.
     */
    public SharedPreferencesUtil share1;
    @BindView(R.id.AttentionPerson)
    public AutoRelativeLayout AttentionPerson;
    private static final String TAG = "ShareFragment";
    List<ShareBean> list = new ArrayList<>();
    private ShearAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container, savedInstanceState);
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the whole
        // fragment lifetime. This EventBus version delivers to the public onEvent methods by their
        // parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        initSharePop();
        context = getActivity();
        // Passes false to the list's parent, so the containers above it may intercept touch events
        // again.
        DiscoverList.getParent().requestDisallowInterceptTouchEvent(false);
        // Passes this as the ShareClickListener, so share buttons in rows call click with their
        // position.
        adapter = new ShearAdapter(context,list,"0",this);
        DiscoverList.setAdapter(adapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, DiscoverList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getData();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout,loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                page++;
                getData();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
    }

    @Override
    protected void initData() {
        getData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_listview;
    }

    @OnClick(R.id.ShareCompile)
    public void Onclick(View view) {
        if (view.getId() == R.id.ShareCompile) {
            // getActivity is null once the fragment is detached, and an Intent cannot be built
            // without it.
            if (getActivity()==null)return;
            Intent intent = new Intent();
            intent.setClass(getActivity(), FindeditActivity.class);
            startActivity(intent);
        }
    }

    private void getData() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("page",page);
        share1  = new SharedPreferencesUtil(context, "config");
        // The compose button is made visible only on this branch, when the stored login flag is
        // true.
        if (share1.getBoolean("login")){
            ShareCompile.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            String info = new SharedPreferencesUtil(context, "config").getString("info");
            // The stored "info" string is parsed as User JSON to supply the uid and LoginId
            // request parameters.
            User user = gson.fromJson(info,User.class);
            map.put("uid",user.getUid());
            map.put("LoginId",user.getLoginId());
        }else {
            // Logged-out requests still carry both keys, with empty values.
            map.put("uid","");
            map.put("LoginId","");
        }
        new ShareModel().loadShareLists(context,map,new ResultCallback() {

            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    Logger.ee(TAG,"分享列表"+jsonObject.toString());
                    if (jsonObject.optInt("status")==1){
                        JSONObject data=jsonObject.optJSONObject("data");
                        mPtrFrameLayout.refreshComplete();
                        // Clears on page 1 without notifying here. Every branch below that follows
                        // a clear calls notifyDataSetChanged before returning.
                        if (page == 1) {
                            list.clear();
                        }
                        JSONArray array=data.optJSONArray("lists");
                        if (array!=null&&array.length()>0){
                            List<ShareBean> tagList= new ArrayList<>();
                            for (int i = 0; i <array.length() ; i++) {
                                JSONObject date=array.getJSONObject(i);
                                ShareBean shearBean = new Gson().fromJson(date.toString(),ShareBean.class);
                                tagList.add(shearBean);
                            }
                            list.addAll(tagList);
                            errorContainer.setVisibility(View.GONE);
                            // More pages are offered only when this batch held at least 10 items.
                            // Example: 10 keeps load-more active, while 9 ends it.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && tagList.size() >= 10);
                            adapter.notifyDataSetChanged();
                        }else {
                            if (list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // Notifies first so rows cleared for page 1 disappear before the
                            // empty-state message appears.
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        }
                    } else {
                        mPtrFrameLayout.refreshComplete();
                        // A status other than 1 steps back a load-more and keeps hasMore true, so
                        // the same page is requested on the next scroll to the bottom.
                        if (page > 1) page--;
                        loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPtrFrameLayout.refreshComplete();
                    if (page > 1) page--;
                    // Also covers a missing "data" object, since optJSONObject returns null and
                    // the next call on it throws.
                    adapter.notifyDataSetChanged();
                    loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                }
            }


            @Override
            public void fail(ApiError error) {
                    mPtrFrameLayout.refreshComplete();
                    // A failed load-more only steps the page back and keeps the existing rows.
                    // Only a failure on page 1 shows the error layout, with a retry that restarts
                    // from page 1.
                    if (page > 1) {
                        page--;
                        loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                        return;
                    }
                    errorContainer.setVisibility(View.VISIBLE);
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

    /**
     * Reloads from page 1 when a ShareRefreshEvent is posted.
     */
    public void onEvent(ShareRefreshEvent tag_addBean){
        page=1;
        getData();
    }
    /**
     * 接收关注成功的信息，关注成功，变更那条数据的关注状态
     */
    public void onEvent(MessageInfo info) {
        // The loop does not stop at the first match, so every row by the followed user gets the
        // new state from info.msg.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserInfo().getId().equals(info.id)) {
                list.get(i).getUserInfo().setIsFocus(info.msg);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads from page 1 the same way when a ShareReloadEvent is posted.
     */
    public void onEvent(ShareReloadEvent tag_updateBean){
        page=1;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 分享按钮的点击事件
     */
    @Override
    public void click(View view, final int position) {
        // Uses position to read the share text and URL. The clip callback reads the URL again from
        // the list when it runs, and shows a toast before returning it.
        openSharePop(mView, "示例分享", list.get(position).getShareText(), list.get(position).getShareUrl(), new BaseActivity.ClipListener() {
            @Override
            public String clipListener() {
                ToastUtils.show(context, "链接复制成功~");
                return list.get(position).getShareUrl();
            }
        });
    }
}
