/*
 * Shows a pull-to-refresh list of courses in one category, loads it a page at a time from the
 * remote education list, and opens the video screen for a tapped row. setRecommend sends the
 * current page and category id, and its callback posts the result to handler. handler parses the
 * result into list_goods, which backs the adapter. page and over are shared between handler and
 * the refresh listener: they decide whether pulling up fetches another page or reports that
 * loading is done. Pulling down clears the list and starts again from page 1.
 */
package com.valbenex.APP.View.curriculum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.RecommendListviewAdapter;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurriculumclassActivity extends BaseActivity{
    private Context context;
    private RecommendListviewAdapter adapter;
    /**
     * Rows in display order; each map holds id, head_img_url, title, add_time and type, and item
     * clicks read the id from here.
     */
    private List<HashMap<String, String>> list_goods = new ArrayList<>();
    private User user;
    /**
     * Taken from the latest response's categoryName object; it stays null until a load succeeds,
     * and it is the URL the share popup sends.
     */
    private String shareUrl;
    /**
     * One-based page sent with the next request; pull-up increments it, and both pull-down and a
     * short final page reset it to 1.
     */
    private int page = 1;
    /**
     * Set true once a page returns nine rows or fewer; pull-up then stops requesting.
     */
    private boolean over = false;
    /**
     * Bound to the looper of the thread that constructs the activity, so parsing and all view
     * updates in handleMessage run there and not inside the network callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Only setRecommend's success callback posts what 1, with the raw response as obj.
                case 1:
                    // start is the first index this page fills, recorded before any row is added.
                    int start = list_goods.size();
                    try {
                        errorContainer.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject object = jsonObject.optJSONObject("categoryName");
                        shareUrl = object.optString("shareUrl");
                        // lists is read as a string and re-parsed; org.json's getString returns
                        // the text of an array value too, so this works for a real array or a
                        // string holding one.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("lists"));
                        // A full page means more may follow: 10 rows leave over false, while 7
                        // rows set over true and page back to 1, so the next pull-up only shows
                        // the done message.
                        if (jsonArray.length() > 9) {
                            over = false;
                        } else {
                            over = true;
                            page = 1;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("id", jsonArray.getJSONObject(i).getString("id"));
                            hashMap.put("head_img_url", jsonArray.getJSONObject(i).getString("headImgUrl"));
                            hashMap.put("title", jsonArray.getJSONObject(i).getString("title"));
                            hashMap.put("add_time", jsonArray.getJSONObject(i).getString("addTime"));
                            // Only type tolerates a missing key (optString gives ""). For the
                            // other fields getString throws JSONException, which drops the rows
                            // of this page from list_goods and ends the refresh.
                            hashMap.put("type",jsonArray.getJSONObject(i).optString("type"));
                             list_goods.add(hashMap);
                        }
                        // Pull-down nulls adapter, so the first page after a refresh builds and
                        // sets a new one; later pages only notify it.
                        if (adapter == null) {
                            adapter = new RecommendListviewAdapter(context, list_goods);
                            currclasslist.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        currclasslist.onRefreshComplete();
                        // The empty-state layout appears only when no rows exist at all, counting
                        // earlier pages.
                        if (list_goods.size() <1){
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer,null,-100,"您还没有相关信息哦~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        list_goods.subList(start, list_goods.size()).clear();
                        currclasslist.onRefreshComplete();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    @BindView(R.id.apple_refund_title)
    public TextView appleRefundTitle;
    @BindView(R.id.currclasslist)
    public PullToRefreshListView currclasslist;
    @BindView(R.id.curriculum_back)
    public ImageView curriculum_back;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    /**
     * Share sends shareUrl from the latest load, so before any success it passes null.
     */
    @OnClick({R.id.curriculum_back, R.id.shareTv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.shareTv:
                openSharePop(getWindow().getDecorView(), "[" + appleRefundTitle.getText() + "课程分享]", "", shareUrl, null);
                break;
            case R.id.curriculum_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSharePop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculumclassification;
    }

    @Override
    protected void initView() {
        context = this;
        // user comes from the JSON stored under info in the config preferences; setRecommend reads
        // uid and LoginId from it, so it must be set before the first request below.
        SharedPreferencesUtil spu = new SharedPreferencesUtil(context, "config");
        user = new Gson().fromJson(spu.getString("info"), User.class);
        init();
        // First load, for page 1.
        setRecommend();
        currclasslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores pull-up, which is switched off once the data has run out.
                currclasslist.setMode(PullToRefreshBase.Mode.BOTH);
                // The list is emptied and the old adapter notified before it is dropped, so stale
                // rows are not shown while page 1 is fetched 300 ms later.
                list_goods.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                page = 1;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRecommend();
                    }
                },300);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // While more pages may exist, advance page and fetch; handler appends the new rows
                // after the existing ones.
                if (!over) {
                    page++;
                    setRecommend();
                } else {
                    // When over is true no request is made: after 300 ms the refresh ends, a toast
                    // reports that loading is complete, and the list allows only pull-down.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currclasslist.onRefreshComplete();
                            ToastUtils.showAppContext(context, "数据加载完毕");
                            currclasslist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    },300);
                }
            }
        });
        currclasslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, CurriculumVideoActivity.class);
                // The code treats position 1 as list_goods row 0, so the index is shifted down by
                // one.
                intent.putExtra("id", list_goods.get(position-1).get("id"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests the current page for the category id the activity was started with; user must
     * already be loaded.
     */
    public void setRecommend() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("categoryId", getIntent().getStringExtra("id"));
        map.put("page", page);
        new RemoteApi().getEducationList(map, new ResultCallback() {
            @Override
            public void success(Object object) {
                // The result is forwarded as message 1 so that handleMessage parses it on the
                // handler's thread.
                handler.sendMessage(Message.obtain(handler, 1, object));
            }

            @Override
            public void fail(ApiError error) {
                // On failure list_goods is left unchanged; the error layout's click retries with
                // the current page value, which a pull-up has already incremented.
                currclasslist.onRefreshComplete();
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRecommend();
                    }
                }, error.code, "");
            }
        }, context);
    }

    private void init() {
        // The (true, false) proxy sets the labels shown when pulling from the top; the (false,
        // true) proxy below sets those for pulling from the bottom.
        ILoadingLayout preParams = currclasslist.getLoadingLayoutProxy(true, false);
        preParams.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        preParams.setRefreshingLabel("正在载入...");// 刷新时

        preParams.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = currclasslist.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示
    }
}
