/*
 * Lets the user pick goods from two server lists, chosen with two tabs as type "1" and type "2",
 * with auto load-more paging and a counter against a limit of five on the confirm button. initView
 * seeds the selection from the intent, wires the adapter and listeners, and starts the first
 * query. Tab clicks reset page to 1 and query again, while load-more raises page first. querry's
 * response appends to list or list1 depending on the type it was called with. The confirm button
 * posts the adapter's goods on EventBus as a GoodsHolder and closes the screen.
 */
package com.valbenex.APP.View.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.FindEditadapter;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;
import com.valbenex.APP.event.GoodsHolder;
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

/**
 * Description 添加商品
 */
public class AddGoodActivity extends BaseActivity {
    public final String url="https://api.mallapp.example/appinlet/share/good";

    @BindView(R.id.lv_find_edit)
    ListView listView;
    private FindEditadapter editadapter;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    /**
     * Holds accumulated type "1" goods across pages, while list1 does the same for type "2"; a
     * page-1 response clears both.
     */
    private List<Goods> list=new ArrayList<>();
    private List<Goods> list1=new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_share)
    TextView tv_num;
    public List<String> ids=new ArrayList<>();
    /**
     * Number of selected goods shown on the confirm button. It starts at the size of ids and moves
     * by one per selection change.
     */
    private int count=0;
    /**
     * Page to request. It starts at 1, is raised before each load-more, is reset to 1 on a tab
     * switch and is stepped back when a request fails.
     */
    private int page=1;
    private String type="1";
    private static final String TAG = "AddGoodActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public int getTaskId() {
        return super.getTaskId();
    }
    @Override
    protected void initView() {
        // Expects the caller to pass an ArrayList of ids under "list"; its size seeds the counter
        // below.
        ids = getIntent().getStringArrayListExtra("list");
        Log.e("11111",ids.size()+"个数");
        tv_title.setText("添加商品");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's current goods reach EventBus subscribers before this screen
                // closes.
                EventBus.getDefault().post(new GoodsHolder(editadapter.getGoods()));
                finish();
            }
        });
        // Pull-to-refresh is switched off and its onRefreshBegin is empty, so only the load-more
        // footer triggers further requests.
        mPtrFrameLayout.setEnabled(false);
        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        editadapter = new FindEditadapter(this, list);
        // With preselected ids, the counter and label start at their count (three ids show 3/5)
        // and the adapter receives the ids; with none, the counter stays 0.
        if (ids.size()==0) {
            tv_num.setText("确定（0/5）");

        }else {
            tv_num.setText("确定（"+ids.size()+"/5）");
            count=ids.size();
            editadapter.setIds(ids);
        }
        listView.setAdapter(editadapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is raised before the request, so the query asks for the next page; fail
                // steps it back if the request fails.
                page++;
                querry(type);
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        // The first query runs here with type "1" and page 1, since initData is empty.
        querry(type);
        editadapter.setListener(new FindEditadapter.SelectionListener() {
            @Override
            public void deleteCount(boolean isSelected) {
                // Each selection raises count and each deselection lowers it before the label is
                // rebuilt, so the label follows the adapter's changes one by one.
                if (isSelected) {
                    tv_num.setText("确定("+(++count)+"/5)");
                }else {
                    tv_num.setText("确定("+(--count)+"/5)");
                }
            }
        });
    }
    @Override
    protected void initData() {
    }
    @OnClick({R.id.tv_buy,R.id.tv_collect})
    public void Onclick(View view){
        // Either tab restyles both views to highlight the chosen one, hides any error view and
        // reloads the chosen type from page 1.
        switch (view.getId()){
            case R.id.tv_buy:
                tv_buy.setBackgroundResource(R.drawable.texteview5_bg);
                tv_collect.setBackgroundResource(R.drawable.texteview4_bg);
                tv_buy.setTextColor(Color.parseColor("#DB4663"));
                tv_collect.setTextColor(Color.parseColor("#999999"));
                errorContainer.setVisibility(View.GONE);
                page=1;
                type="1";
                querry(type);
                break;
            case R.id.tv_collect:
                tv_buy.setBackgroundResource(R.drawable.texteview4_bg);
                tv_collect.setBackgroundResource(R.drawable.texteview5_bg);
                tv_buy.setTextColor(Color.parseColor("#999999"));
                tv_collect.setTextColor(Color.parseColor("#DB4663"));
                errorContainer.setVisibility(View.GONE);
                type="2";
                page=1;
                querry(type);
                break;
            default:
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods;
    }
    /**
     * 商品查询
     * */

    public void querry(final String type) {
        // The user is read as JSON under "info" in the "config" preferences; its uid and LoginId
        // go into every request along with the type and page.
        String config = "config";
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, config);
        String info = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(info, User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        map.put("type",type);
        map.put("page",page);
        new ApiRequester(this, new ApiListener() {
            @Override
            public void postView(String str) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(str);
                    // A status other than 1 changes nothing.
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONArray liststr = dataObject.optJSONArray("lists");

                        // A first-page response starts both lists afresh, so a tab switch never
                        // mixes with pages loaded earlier.
                        if (page == 1) {
                            list.clear();
                            list1.clear();
                        }
                        if (liststr != null && liststr.length() > 0) {
                            List<Goods> mList = new ArrayList<>();
                            for (int i = 0; i < liststr.length(); i++) {
                                Goods goods =new Gson().fromJson(liststr.getJSONObject(i).toString(), Goods.class);
                                mList.add(goods);
                            }
                            if (type.equals("1")) {
                                list.addAll(mList);
                                editadapter.setList(list);
                                // More pages are reported only when the list is non-empty and this
                                // batch held at least 10 items. A batch of 10 keeps load-more on;
                                // a batch of 7 ends it.
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), list.isEmpty() || mList.size() < 10 ? false : true);

                            } else {
                                list1.addAll(mList);
                                editadapter.setList(list1);
                                loadMoreListViewContainer.loadMoreFinish(list1.isEmpty(), list1.isEmpty() || mList.size() < 10 ? false : true);
                            }
                        } else {
                            // An empty batch after earlier items only ends load-more; the error
                            // view appears only when both lists are empty.
                            if (list1.size() > 0 || list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish((type.equals("1") ? list : list1).isEmpty(), false);
                                return;
                            } else {
                                editadapter.setList(list);
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                                mPtrFrameLayout.refreshComplete();
                                errorContainer.setVisibility(View.VISIBLE);
                                showErrorLayout(errorContainer, null, -100, "产品列表为空~");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logged after the try whether parsing worked or not; jsonObject is null here if
                // the response was not valid JSON.
                Logger.e(TAG,"请求添加商品："+jsonObject);

            }

            // A failed request steps the page back and shows a load error.
            @Override
            public void fail(ApiError error) {
                // Keeps page at 1 or above. A failure while loading page 3 leaves page 2, so the
                // next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                // Reports the list as non-empty with more to load, so the footer stays active for
                // a retry.
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }).requestJson(url,map,false);

    }

}
