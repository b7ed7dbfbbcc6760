/*
 * Shows the signed-in user's collected goods as a paged list with pull-to-refresh and load-more,
 * and adds a manage mode for selecting several goods and deleting them in one request.
 * setMycollection_list fetches one page through RemoteApi.collectList and fills lists_gridview,
 * the row list shared with the adapter. In manage mode, row taps and the select-all box set each
 * row's "check" flag, add or drop its goodId in list, and keep row copies in lists. Delete joins
 * those ids with "/", calls collectMulDelete and, on success, removes the copied rows from
 * lists_gridview. The user must be read in onCreate before any request runs, since every request
 * sends its uid and LoginId.
 */
package com.valbenex.APP.View.collection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.MycollectionAdapter;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound views are used straight after super.onCreate returns, so they must already be bound by
 * then; getLayoutId supplies the layout for them.
 */
public class MycollectionActivity extends BaseActivity {


    @BindView(R.id.mycollection_back)
    public ImageView mycollection_back;

    @BindView(R.id.mycollection_list)
    public ListView mycollection_list;

    @BindView(R.id.administration)
    public TextView administration;

    @BindView(R.id.mycollection_checkbox)
    public CheckBox mycollection_checkbox;

    @BindView(R.id.delect)
    public Button delect;

    @BindView(R.id.collection)
    public AutoLinearLayout collection;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    @BindView(R.id.rela)
    public AutoRelativeLayout rela;

    private MycollectionAdapter adapter;
    /**
     * Backing rows shared with the adapter, one HashMap per good: goodId, goodName, salePrice,
     * pastPrice, isNew and status as strings, "ischeck" set while manage mode is on, and "check"
     * for the row's selection state.
     */
    private List<HashMap<String, Object>> lists_gridview = new ArrayList<HashMap<String, Object>>();
    /**
     * goodIds of the selected rows in the order they were selected; listToString joins them for
     * the delete request, and num compares their count with the row count.
     */
    private List<Object> list = new ArrayList<Object>();//要删除的
    /**
     * Copies of the selected rows; HashMap.equals compares every key and value, so a copy removes
     * its row from lists_gridview only while both hold the same values, including "check".
     */
    private List<HashMap<String, Object>> lists = new ArrayList<HashMap<String, Object>>();
    /**
     * One-based page number: a refresh resets it to 1 and load-more raises it before the request.
     * A page 1 response replaces all rows, while later pages are appended.
     */
    private int page = 1;
    private Context context;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    private boolean over = false;
    boolean test = false;
    /**
     * Parsed from the "info" entry in the "config" preferences; both requests read its uid and
     * LoginId.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * For message code 2, runs the same cleanup as a successful delete: it drops the selected
     * rows, clears both selection lists and switches to the empty view if nothing is left. Any
     * other code is ignored but still reported as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                // Removal goes by map equality, so each copy in lists removes the first row with
                // identical keys and values.
                for (int i = 0; i < lists.size(); i++) {
                    lists_gridview.remove(lists.get(i));
                }
                lists.clear();
                list.clear();
                adapter.notifyDataSetChanged();
                Log.e("lists_gridview", "" + lists_gridview.size());

                // With no rows left, the list, the manage button and the bottom bar are hidden and
                // the error container shows the "no collected goods" message.
                if (lists_gridview.size() == 0) {
                    mPtrFrameLayout.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.VISIBLE);
                    showErrorLayout(errorContainer, null, -100, "您还没有收藏商品哦~");
                    administration.setVisibility(View.GONE);
                    rela.setVisibility(View.GONE);
                } else {
                    mPtrFrameLayout.setVisibility(View.VISIBLE);
                    errorContainer.setVisibility(View.GONE);
                }


            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous listeners and callbacks below can start activities and show
        // toasts.
        context = this;

        // The requests below dereference user, so an "info" entry is expected in preferences
        // before this screen opens.
        String getClsStr = new SharedPreferencesUtil(context, "config").getString("info");
        user = new Gson().fromJson(getClsStr, User.class);

        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts again from page 1. The success callback then clears the
                // old rows before it adds the new ones.
                page = 1;
                // Passing true for hasMore re-arms the load-more footer, which an earlier short
                // page may have switched off.
                loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true); //这个的作用在下拉刷新的时候显示了 将Footerview 在显示  ...
                setMycollection_list();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mycollection_list, header);
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        // 使用默认的刷新 header 给 PtrClassicFrameLayout 一个刷新 header，并且添加到容器中。
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {

                // Load-more asks for the next page. Because page is not 1, the response is
                // appended to the current rows.
                page++;
                setMycollection_list();


            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);

        //发起一次自动刷新
        mPtrFrameLayout.postDelayed(new Runnable() {

            @Override
            public void run() {

                // The first load goes through the same path as a manual pull: onRefreshBegin sets
                // page to 1 and fetches.
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);

        mycollection_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // list is rebuilt from scratch in both branches, so select-all never adds the same
                // goodId twice.
                list.clear();
                // When this listener runs, the click has already toggled the box, so an unchecked
                // box means "deselect all".
                if (!mycollection_checkbox.isChecked()) {// 取消全选
                    mycollection_checkbox.setChecked(false);
                    for (int i = 0; i < lists_gridview.size(); i++) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        lists_gridview.get(i).put("check", false);
                        list.remove(lists_gridview.get(i).get("goodId"));
                        hashMap.put("goodId", lists_gridview.get(i).get("goodId"));
                        hashMap.put("goodName", lists_gridview.get(i).get("goodName"));
                        hashMap.put("salePrice", lists_gridview.get(i).get("salePrice"));
                        hashMap.put("pastPrice", lists_gridview.get(i).get("pastPrice"));
                        hashMap.put("isNew", lists_gridview.get(i).get("isNew"));
                        hashMap.put("status", lists_gridview.get(i).get("status"));
                        hashMap.put("imgUrl", lists_gridview.get(i).get("imgUrl"));
                        hashMap.put("ischeck", lists_gridview.get(i).get("ischeck"));
                        hashMap.put("check", false);
                        lists.remove(hashMap);
                    }
                } else {
                    mycollection_checkbox.setChecked(true);
                    // Select-all marks every row checked, then records its goodId and a copy of
                    // the row whose "check" is already true.
                    for (int i = 0; i < lists_gridview.size(); i++) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        lists_gridview.get(i).put("check", true);
                        list.add(lists_gridview.get(i).get("goodId"));
                        hashMap.put("goodId", lists_gridview.get(i).get("goodId"));
                        hashMap.put("goodName", lists_gridview.get(i).get("goodName"));
                        hashMap.put("salePrice", lists_gridview.get(i).get("salePrice"));
                        hashMap.put("pastPrice", lists_gridview.get(i).get("pastPrice"));
                        hashMap.put("isNew", lists_gridview.get(i).get("isNew"));
                        hashMap.put("status", lists_gridview.get(i).get("status"));
                        hashMap.put("imgUrl", lists_gridview.get(i).get("imgUrl"));
                        hashMap.put("ischeck", lists_gridview.get(i).get("ischeck"));
                        hashMap.put("check", lists_gridview.get(i).get("check"));
                        lists.add(hashMap);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        mycollection_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("position", "" + position);
                HashMap<String, Object> hashMap = new HashMap<>();
                // Manage mode is detected by the button label: the label reads "完成" only after the
                // manage button has been pressed.
                if (administration.getText().toString().equals("完成")) {
                    // Every row gets "check" when it is loaded, so this boxed Boolean is never
                    // null here; the tap flips the row's selection.
                    if (lists_gridview.get(position).get("check").equals(true)) {
                        lists_gridview.get(position).put("check", false);
                        list.remove(lists_gridview.get(position).get("goodId"));
                        hashMap.put("goodId", lists_gridview.get(position).get("goodId"));
                        hashMap.put("goodName", lists_gridview.get(position).get("goodName"));
                        hashMap.put("salePrice", lists_gridview.get(position).get("salePrice"));
                        hashMap.put("pastPrice", lists_gridview.get(position).get("pastPrice"));
                        hashMap.put("isNew", lists_gridview.get(position).get("isNew"));
                        hashMap.put("status", lists_gridview.get(position).get("status"));
                        hashMap.put("imgUrl", lists_gridview.get(position).get("imgUrl"));
                        hashMap.put("ischeck", lists_gridview.get(position).get("ischeck"));
                        hashMap.put("check", false);
                        lists.remove(hashMap);
                        // Keeps the select-all box in step with the selection after each
                        // single-row change.
                        num(list);

                    } else {
                        list.add(lists_gridview.get(position).get("goodId"));
                        lists_gridview.get(position).put("check", true);
                        hashMap.put("goodId", lists_gridview.get(position).get("goodId"));
                        hashMap.put("goodName", lists_gridview.get(position).get("goodName"));
                        hashMap.put("salePrice", lists_gridview.get(position).get("salePrice"));
                        hashMap.put("pastPrice", lists_gridview.get(position).get("pastPrice"));
                        hashMap.put("isNew", lists_gridview.get(position).get("isNew"));
                        hashMap.put("status", lists_gridview.get(position).get("status"));
                        hashMap.put("imgUrl", lists_gridview.get(position).get("imgUrl"));
                        hashMap.put("ischeck", lists_gridview.get(position).get("ischeck"));
                        hashMap.put("check", lists_gridview.get(position).get("check"));
                        lists.add(hashMap);
                        num(list);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside manage mode, a row whose status is "0" only shows a toast, and any
                    // other row opens the detail page for its goodId.
                    if ("0".equals(lists_gridview.get(position).get("status"))) {
                        ToastUtils.show(MycollectionActivity.this, "该产品已失效");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, DetailpageActivity.class);
                        intent.putExtra("id", String.valueOf(lists_gridview.get(position).get("goodId")));
                        intent.putExtra("bindId", "0");
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Ticks the select-all box only when every loaded row is selected. For example, with 3 rows, 3
     * selected ids tick it and 2 ids untick it. The count is correct only while the list holds no
     * duplicate ids.
     */
    public void num(List<Object> lists) {

        if (lists.size() == lists_gridview.size()) {
            mycollection_checkbox.setChecked(true);
        } else {
            mycollection_checkbox.setChecked(false);
        }

    }

    /**
     * One handler for the back, search, manage and delete buttons, chosen by view id.
     */
    @OnClick({R.id.mycollection_back, R.id.administration, R.id.collection, R.id.delect})
    public void Onclick(View view) {

        switch (view.getId()) {

            case R.id.mycollection_back:

                finish();

                break;

            case R.id.collection: //收藏搜索
                Intent intent = new Intent();
                intent.setClass(context, SearchCollectionActivity.class);
                startActivity(intent);

                break;
            case R.id.administration:
                // Entering manage mode turns off pull-to-refresh and auto load-more, so the row
                // set stays fixed while the user selects, and it marks every row "ischeck" for the
                // adapter.
                if (administration.getText().toString().equals("管理")) {
                    administration.setText("完成");
                    mPtrFrameLayout.setEnabled(false);
                    loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);
                    loadMoreListViewContainer.setAutoLoadMore(false);

                    rela.setVisibility(View.VISIBLE);
                    for (int i = 0; i < lists_gridview.size(); i++) {
                        lists_gridview.get(i).put("ischeck", true);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // Leaving manage mode turns refresh and load-more back on and clears
                    // "ischeck". The "check" flags and the list and lists entries are left as they
                    // were.
                    loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);
                    loadMoreListViewContainer.setAutoLoadMore(true);
                    mPtrFrameLayout.setEnabled(true);
                    administration.setText("管理");
                    rela.setVisibility(View.GONE);
                    for (int i = 0; i < lists_gridview.size(); i++) {
                        lists_gridview.get(i).put("ischeck", false);
                    }
                    adapter.notifyDataSetChanged();
                }

                break;

            case R.id.delect:
                // Deleting with nothing selected only shows a toast and never opens the dialog.
                if (list == null || list.size() == 0) {
                    ToastUtils.showAppContext(context, "请先选择要删除的商品");
                } else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("Title", "提醒");
                    hashMap.put("Msg", "确认要删除该商品收藏吗？");
                    hashMap.put("true", "确定");

                    // The dialog is given its title, message and confirm-button text through the
                    // map, and its listener is set before it is shown.
                    final Dialog dialog = new Dialogs.ConfirmDialog(context, R.style.Tips, hashMap, R.layout.dialog2_true_or_false);
                    ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                        @Override
                        public void Confirm() {

                            // For example, selected ids 12, 7 and 30 are sent as "12/7/30".
                            String ids = listToString(list);

                            Map<String, Object> map = new HashMap<>();
                            map.put("goodIds", ids);
                            map.put("uid", user.getUid());
                            map.put("LoginId", user.getLoginId());

                            new RemoteApi().collectMulDelete(map, new ResultCallback() {
                                @Override
                                public void success(Object o) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(o.toString());

                                        // On status "1" the selected rows are removed in place,
                                        // with no reload. Any other status changes nothing.
                                        if(jsonObject.getString("status").equals("1")){
                                            for (int i = 0; i < lists.size(); i++) {
                                                lists_gridview.remove(lists.get(i));
                                            }
                                            lists.clear();
                                            list.clear();
                                            adapter.notifyDataSetChanged();

                                            if (lists_gridview.size() == 0) {
                                                mPtrFrameLayout.setVisibility(View.GONE);
                                                errorContainer.setVisibility(View.VISIBLE);
                                                showErrorLayout(errorContainer, null, -100, "您还没有收藏商品哦~");
                                                administration.setVisibility(View.GONE);
                                                rela.setVisibility(View.GONE);

                                            } else {

                                                mPtrFrameLayout.setVisibility(View.VISIBLE);
                                                errorContainer.setVisibility(View.GONE);
                                            }

                                        }

                                    }catch (Exception e){
                                        ToastUtils.show(MycollectionActivity.this,e.getMessage());
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void fail(ApiError error) {
                                    // A failed request only shows the error text; the selection is
                                    // kept, so the user can try again.
                                    ToastUtils.show(MycollectionActivity.this, error.result);
                                }
                            }, context);


                            // The dialog closes as soon as the request starts and does not wait
                            // for its callback.
                            dialog.dismiss();
                        }

                        @Override
                        public void Cancle() {

                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                }


                break;

        }

    }

    /**
     * list转String，以 "/" 分隔
     */
    public String listToString(List<Object> ids) {
        // A null list gives null, and an empty list gives an empty string.
        if (ids == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // False until the first id is written, so "/" goes only between ids and never before the
        // first.
        boolean flag = false;
        for (Object id : ids) {
            if (flag) {
                sb.append("/");
            } else {
                flag = true;
            }
            sb.append(id);
        }

        return sb.toString();
    }

    public void setMycollection_list() {

        Map<String, Object> map = new HashMap<>();
        map.put("goodName", "");
        map.put("page", page);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());

        new RemoteApi().collectList(map, new ResultCallback() {
            @Override
            public void success(Object o) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(o.toString());

                    Log.e("json", "" + jsonObject);

                    // Only status "1" counts as success; other statuses show the server's "msg" in
                    // the error view.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                        // A first-page response drops all rows and every selection before it adds
                        // the new rows.
                        if (page == 1) {
                            lists_gridview.clear();
                            list.clear();
                            lists.clear();
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, Object> hashMap = new HashMap<>();

                            // getString throws JSONException when a key is missing; the catch
                            // below handles it by ending the refresh and load-more states.
                            hashMap.put("goodId", jsonArray.getJSONObject(i).getString("goodId"));
                            hashMap.put("goodName", jsonArray.getJSONObject(i).getString("goodName"));
                            hashMap.put("salePrice", jsonArray.getJSONObject(i).getString("salePrice"));
                            hashMap.put("pastPrice", jsonArray.getJSONObject(i).getString("pastPrice"));
                            hashMap.put("isNew", jsonArray.getJSONObject(i).getString("isNew"));
                            hashMap.put("status", jsonArray.getJSONObject(i).getString("status"));
                            hashMap.put("imgUrl", jsonArray.getJSONObject(i).getString("imgUrl"));
                            // New rows start outside manage mode and unselected.
                            hashMap.put("ischeck", false);
                            hashMap.put("check", false);

                            lists_gridview.add(hashMap);
                        }
                        // The adapter is created on the first successful load and holds the shared
                        // row list. Later loads change that same list and only notify the adapter.
                        if (adapter == null) {
                            adapter = new MycollectionAdapter(context, lists_gridview);
                            mycollection_list.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // A page with fewer than 10 items is taken as the last one. For example, 7
                        // items call loadMoreFinish(false, false) and stop load-more, while
                        // exactly 10 keep it on until a later shorter page arrives.
                        if (jsonArray.length() < 10) {
                            mPtrFrameLayout.refreshComplete();
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        } else {
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        // The empty view is chosen from the total row count, not from this page,
                        // so an empty later page still keeps the earlier rows showing.
                        if (lists_gridview.size() == 0) {
                            administration.setVisibility(View.GONE);//没有收藏商品不显示管理.
                            rela.setVisibility(View.GONE);
                            mPtrFrameLayout.setVisibility(View.GONE);
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有收藏商品哦~");
                        } else {
                            mPtrFrameLayout.setVisibility(View.VISIBLE);
                            errorContainer.setVisibility(View.GONE);
                        }
                        // Every branch calls refreshComplete, so the pull header never stays in
                        // its loading state.
                        mPtrFrameLayout.refreshComplete();
                    } else {  //status不为1时的处理
                        mPtrFrameLayout.refreshComplete();
                        // hasMore is set to true here so the footer can try again after an error
                        // status.
                        loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);

                        errorContainer.setVisibility(View.VISIBLE);
                        mPtrFrameLayout.setVisibility(View.GONE);
                        showErrorLayout(errorContainer, null, -100, jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);
                    ToastUtils.show(MycollectionActivity.this, e.getMessage());
                }


            }

            @Override
            public void fail(final ApiError error) {
                // On a network failure the refresh and load-more states end, and the error view
                // gets a retry listener that requests the same page again.
                mPtrFrameLayout.refreshComplete();
                loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);
                administration.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setMycollection_list();
                    }
                }, error.code, "");
            }

        }, context);

    }


}
