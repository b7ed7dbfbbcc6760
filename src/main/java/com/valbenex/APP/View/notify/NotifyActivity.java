package com.valbenex.APP.View.notify;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valbenex.APP.Model.adapter.InfoAdapter;
import com.valbenex.APP.Model.bean.SystemBeanone;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.MessageModel;
import com.valbenex.APP.View.web.TitleWebviewActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.RedDotEvent;
import com.valbenex.Base.BaseActivity;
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

public class NotifyActivity extends BaseActivity {
    private static final String TAG = "NotifyActivity";
    public RelativeLayout rl_top1;
    public RelativeLayout rl_top2;
    public RelativeLayout rl_top3;
    public RelativeLayout rl_top4;
    public RelativeLayout rl_top5;
    public LinearLayout top1;
    public LinearLayout top2;
    public LinearLayout top3;
    public LinearLayout top4;
    public LinearLayout top5;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.errorContainer)
    RelativeLayout errorContainer;
    @BindView(R.id.pullRefreshContainer)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.listview_info)
    ListView listView;
    private List<SystemBeanone> list = new ArrayList<>();
    private InfoAdapter adapter;
    private int page = 1;
    private SharedPreferences sp;
    private User user;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nofity1;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tv_share.setVisibility(View.GONE);
        tv_title.setText("通知");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.notify_head, listView, false);
        user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        listView.addHeaderView(view);
        rl_top1 = (RelativeLayout) view.findViewById(R.id.rl_top1);
        rl_top2 = (RelativeLayout) view.findViewById(R.id.rl_top2);
        rl_top3 = (RelativeLayout) view.findViewById(R.id.rl_top3);
        rl_top4 = (RelativeLayout) view.findViewById(R.id.rl_top4);
        rl_top5 = (RelativeLayout) view.findViewById(R.id.rl_top5);
        top1 = (LinearLayout) view.findViewById(R.id.tv_top1);
        top2 = (LinearLayout) view.findViewById(R.id.tv_top2);
        top3 = (LinearLayout) view.findViewById(R.id.tv_top3);
        top4 = (LinearLayout) view.findViewById(R.id.tv_top4);
        top5 = (LinearLayout) view.findViewById(R.id.tv_top5);
        rl_top1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(NotifyActivity.this, TidingListOneActivity.class);
                intent.putExtra("title", "订单消息");
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });
        rl_top3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(NotifyActivity.this, TidingListActivity.class);
                intent.putExtra("title", "资金消息");
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        rl_top4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(NotifyActivity.this, TidingListActivity.class);
                intent.putExtra("title", "售后消息");
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        rl_top5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(NotifyActivity.this, TidingListActivity.class);
                intent.putExtra("title", "个人消息");
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        adapter = new InfoAdapter(this, list);
        listView.setAdapter(adapter);

        //设置下拉刷新
        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                getData(page);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        //使用默认的刷新头部
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        //使用自动加载更多
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                page = page + 1;
                getData(page);
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);

        //设置条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) return;
                if (list.get(position - 1).getIsRead().equals("2")) {
                    read(position - 1);
                }
                Intent intent = new Intent(NotifyActivity.this, TitleWebviewActivity.class);
                intent.putExtra("url", list.get(position - 1).getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getRedData();
        getData(1);
    }

    private void read(final int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("userType", "0");
        map.put("systemMessageId", list.get(position).getId());

        MessageModel model = new MessageModel();
        final SystemBeanone item = list.get(position);
        model.markSystemMessageRead(this, map, new ResultCallback() {
            @Override
            public void success(Object object) {

                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        item.setIsRead("1");
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError apiError) {

            }
        });
    }

    /**
     * 获取数据
     */
    public void getData(final int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("PageCount", "10");
        map.put("page", page + "");
        map.put("userType", "0");
        if (user.getLevel().equals("3")) {
            map.put("grade", "1");
        } else {
            map.put("grade", "0");
        }

        MessageModel model = new MessageModel();
        model.loadSystemMessages(this, map, new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    Log.e(TAG, "系统消息：" + jsonObject.toString());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        mPtrFrameLayout.refreshComplete();//收起下拉刷新loading状态
                        if (page == 1) {
                            list.clear();
                        }
                        JSONArray infoArray = jsonObject.optJSONArray("data");
                        if (infoArray != null && infoArray.length() > 0) {
                            List<SystemBeanone> info = new ArrayList<>();
                            for (int i = 0; i < infoArray.length(); ++i) {
                                SystemBeanone systemBean = new Gson().fromJson(infoArray.getJSONObject(i).toString(), SystemBeanone.class);
                                info.add(systemBean);
                            }
                            list.addAll(info);
                            errorContainer.setVisibility(View.GONE);

                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && info.size() >= 10);
                            adapter.notifyDataSetChanged();

                        } else {
                            if (list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                            } else {
                                errorContainer.setVisibility(View.VISIBLE);
                                showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(ApiError error) {
                mPtrFrameLayout.refreshComplete();
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(1);
                    }
                }, error.code, "");
            }
        });
    }

    public void getRedData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());

        MessageModel model = new MessageModel();
        model.loadUnreadCount(this, map, new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    Log.e(TAG, "红点：" + jsonObject.toString());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        sp = getSharedPreferences("sp", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("top2", jsonObject1.optString("orderMessage"));
                        editor.putString("top3", jsonObject1.optString("accountMessage"));
                        editor.putString("top4", jsonObject1.optString("afterSaleMessage"));
                        editor.putString("top5", jsonObject1.optString("ownMessage"));
                        editor.apply();
                        initRed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError apiError) {

            }
        });

    }

    public void initRed() {
        if (sp.getString("top2", "").equals("0")) {
            top2.setVisibility(View.GONE);
        } else {
            top2.setVisibility(View.VISIBLE);
        }
        if (sp.getString("top3", "").equals("0")) {
            top3.setVisibility(View.GONE);
        } else {
            top3.setVisibility(View.VISIBLE);
        }
        if (sp.getString("top4", "").equals("0")) {
            top4.setVisibility(View.GONE);
        } else {
            top4.setVisibility(View.VISIBLE);
        }
        if (sp.getString("top5", "").equals("0")) {
            top5.setVisibility(View.GONE);
        } else {
            top5.setVisibility(View.VISIBLE);
        }
        Log.e(TAG, "阅读个数：" + sp.getString("top5", ""));
    }

    public void onEvent(RedDotEvent event) {
        initRed();
    }
}
