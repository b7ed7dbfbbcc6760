/*
 * Shows one person's profile page: a list header with avatar, nickname, level and a follow button,
 * above a paged list of that person's shared items. getData sends the profile id, the current page
 * and, when logged in, the user's uid and LoginId to ShareModel.loadFocusedInfo. The reply fills
 * the shared list and replaces person, and initHead then redraws the header. Pull-to-refresh
 * resets page to 1, load-more increments it, and the follow button toggles state through
 * ShareModel.toggleFocused. The back button compares person's follow state with the baseline in
 * start before it posts an event.
 */
package com.valbenex.APP.View.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.adapter.FindPersonAdapter;
import com.valbenex.APP.Model.bean.Person;
import com.valbenex.APP.Model.bean.ShareBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.MessageInfo;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonDetailActivity extends BaseActivity {
    private static final String TAG = "PersonDetailActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private ImageView iv;
    private TextView tv_name;
    @BindView(R.id.tv_share)
    TextView tv;
    private Button tv_focus;
    private TextView tv_vip;
    /**
     * Baseline follow state, taken from the first loaded profile and compared with person's
     * current state on back.
     */
    private String start;

    @BindView(R.id.DiscoverList)
    public ListView DiscoverList;
    @BindView(R.id.ShareCompile)
    public Button ShareCompile;
    @BindView(R.id.errorContainer)
    public RelativeLayout errorContainer;


    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    private FindPersonAdapter adapter;

    private SharedPreferencesUtil share1;
    private User user;
    /**
     * One-based page number sent with every request; refresh sets it to 1 and load-more increments
     * it before fetching.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged; only a successful page-1 reply clears it.
     */
    List<ShareBean> list = new ArrayList<ShareBean>();
    /**
     * Null until the first successful reply, and both click handlers check it before use.
     */
    private Person person;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_listview1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        share1 = new SharedPreferencesUtil(this,"config");
        // user may be null, and the follow click checks it; getData reads it only when the "login"
        // flag is true.
        user = new Gson().fromJson(new SharedPreferencesUtil(this,"config").getString("info"),User.class);
        tv_title.setText("个人主页");
        tv.setVisibility(View.GONE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only when the follow state differs from the one first loaded, so following
                // and then unfollowing posts nothing. The event carries the new state and the
                // profile id.
                if (person != null) {
                    if(!person.getIsFocus().equals(start)){
                        EventBus.getDefault().post(new MessageInfo(person.getIsFocus(), getIntent().getStringExtra("id")));
                    }
                }
                finish();
            }
        });
        initSharePop();
        // Inflating with the list as parent but not attaching gives the header list-style layout
        // params before addHeaderView adds it.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_detail_head, DiscoverList, false);
        iv = (ImageView) headView.findViewById(R.id.iv_head);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_focus = (Button) headView.findViewById(R.id.tv_focus);
        tv_vip = (TextView) headView.findViewById(R.id.tv_vip);
        DiscoverList.addHeaderView(headView);
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (person == null || user == null) {
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("uid", user.getUid());
                hashMap.put("LoginId", user.getLoginId());
                // Requests the opposite of the current state: "0" sends "1", and any other value
                // sends "0".
                final String sentFocus = person.getIsFocus().equals("0")?"1":"0";
                hashMap.put("isFocus",sentFocus);
                hashMap.put("focusId",person.getId());
                new ShareModel().toggleFocused(PersonDetailActivity.this, hashMap, new ResultCallback() {
                    @Override
                    public void success(Object data) {
                        try {
                            JSONObject j = new JSONObject(data.toString());
                            Logger.e("aaa", "关注or取消："+j.toString());
                            // optInt gives 0 when "status" is absent, so a reply without it counts
                            // as a failure.
                            int status = j.optInt("status");
                            if(status ==1){
                                // The label and the local flag follow the state this request
                                // sent, only after status 1: "0" (unfollowed) shows "关注".
                                if(sentFocus.equals("0")){
                                    tv_focus.setText("关注");
                                }else{
                                    tv_focus.setText("取消关注");
                                }
                                person.setIsFocus(sentFocus);
                            }else{
                                com.example.mylibrary.utils.ToastUtils.show(PersonDetailActivity.this,"操作失败");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ApiError error) {

                    }
                });
            }
        });
        adapter = new FindPersonAdapter(this,list);
        DiscoverList.setAdapter(adapter);
        mPtrFrameLayout.setLoadingMinTime(-1);
        // The key is the class name, so the last refresh time is found again on the next opening.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            // 开始刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page and re-enabling load-more before fetching makes the reply replace
                // the list rather than append to it.
                page = 1;
                // 设置是否能够加载更多，需要根据具体数据而定
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getData();
            }

            // 刷新前的可行性判断
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, DiscoverList, header);
            }
        });

        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);

        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // page is incremented before the request, so a page-3 reply is appended after
                // pages 1 and 2.
                page++;
                getData();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        adapter.setItemClickListener(new FindPersonAdapter.ItemClickListener() {
            @Override
            public void click(View v, final int position) {
                // The share popup uses the tapped item's share URL; the copy callback shows a
                // toast and returns that same URL for the clipboard.
                openSharePop(getWindow().getDecorView(),"[分享]","test",list.get(position).getShareUrl(), new ClipListener() {
                    @Override
                    public String clipListener() {
                        com.example.mylibrary.utils.ToastUtils.show(PersonDetailActivity.this,"链接复制成功~");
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
     * Builds the request from page and the intent's "id" and applies the reply to list, the
     * load-more state, person and the header; every reply path ends the refresh spinner except the
     * catch.
     */
    private void getData() {
        HashMap<String,Object> query = new HashMap<>();
        if(share1.getBoolean("login")){
            query.put("uid",user.getUid());
            query.put("LoginId",user.getLoginId());
        }
        query.put("id",getIntent().getStringExtra("id"));
        query.put("page",page);
        new ShareModel().loadFocusedInfo(this, query, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    Logger.ee(TAG,"个人主页："+jo.toString());
                    int status = jo.optInt("status");
                    if(status ==1){
                        JSONObject jo1 = jo.optJSONObject("data");
                        // Called for load-more replies too, where it has nothing to end.
                        mPtrFrameLayout.refreshComplete();
                        if(page ==1){
                            list.clear();
                        }
                        JSONArray array = jo1.optJSONArray("lists");
                        if(array != null && array.length() >0){
                            List<ShareBean> mList = new ArrayList<ShareBean>();
                            for(int i=0;i<array.length();i++){
                                mList.add(new Gson().fromJson(array.getJSONObject(i).toString(),ShareBean.class));
                            }
                            list.addAll(mList);
                            // More pages are allowed only when this page held at least 10 items:
                            // 10 items keeps auto load-more on, while 7 items gives 7 < 10 and
                            // turns it off.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !(list.isEmpty() || mList.size() < 10));
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty later page turns load-more off, and the return skips the
                            // person update and header redraw below.
                            if(list.size() >0){
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // An empty first page shows the message layout with code -100 and no
                            // retry listener.
                            adapter.notifyDataSetChanged();
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        }
                        // getJSONObject throws when "user" is absent, and the catch below swallows
                        // it, leaving person and the header as they were.
                        person = new Gson().fromJson(jo1.getJSONObject("user").toString(),Person.class);
                        initHead();
                    }else{
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                mPtrFrameLayout.refreshComplete();
                // The retry listener resets page to 1 before fetching again.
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
     * Fills the header and records the first loaded follow state as the baseline in start. The follow
     * button is hidden when not logged in or when the profile id equals the user's uid.
     */
    private void initHead() {
        // person must be non-null here, because getData calls this only after assigning it.
        tv_name.setText(person.getNickName());
        //头像显示
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        Glide.with(this)
                .load(person.getHeadUrl())
                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ph))
                .apply(options)
                .into(iv);
        tv_vip.setText(person.getLevel());
        // Set only once, so later refreshes keep the state from the first load as the baseline.
        if (start == null) {
            start = person.getIsFocus();
        }
        if(share1.getBoolean("login")){
            // When the profile id equals the logged-in uid the button is hidden, and nothing here
            // shows it again.
            if(user.getUid().equals(person.getId())){
                tv_focus.setVisibility(View.GONE);
            }else{
                if(person.getIsFocus().equals("0")){
                    tv_focus.setText("关注");
                }else{
                    tv_focus.setText("取消关注");
                }
            }
        }else{
            tv_focus.setVisibility(View.GONE);
        }
    }

}
