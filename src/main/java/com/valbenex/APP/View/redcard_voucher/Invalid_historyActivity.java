/*
 * Shows a paged list of voucher records for the logged-in user, with two tabs that request type
 * "2" or "3" from RemoteApi.listActiveVolume. setList_redcard sends the current page, type and
 * user ids, then parses each returned item into a string HashMap row in lists_gridview, which the
 * adapter renders. Pull-to-refresh resets to page 1 and load-more increments the page, so page 1
 * replaces the rows and later pages append to them. An edit mode, toggled by the Invalid_history
 * text, lets the user select rows into three parallel selection lists. A confirmed delete sends
 * the joined ids to deleteActiveVolume, and handler message 2 then removes the selected rows
 * locally.
 */
package com.valbenex.APP.View.redcard_voucher;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.Model.adapter.RedcardlistviewAdapter;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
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

public class Invalid_historyActivity extends BaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.text_title)
    public TextView text_title;
    /**
     * list列表
     */
    @BindView(R.id.list_redcard)
    public ListView list_redcard;

    /**
     * 红包卡卷返回
     */
    @BindView(R.id.redcard_back)
    public ImageView redcard_back;
    /**
     * 已过期
     */
    @BindView(R.id.Failure)
    public Button Failure;
    /**
     * 可用
     */
    @BindView(R.id.Mayuse)
    public Button Mayuse;


    /**
     * 红包卡卷适配器
     */
    private RedcardlistviewAdapter adapter;
    /**
     * 编辑操作栏
     */
    @BindView(R.id.rela)
    public AutoRelativeLayout rela;


    /**
     * The adapter holds this same list, so changes reach the screen only after
     * notifyDataSetChanged. Each row has the keys id, moneySubLine, moneySubValue, startTime,
     * endTime and type, plus two string flags: istrue "0"/"1" for edit mode and check
     * "false"/"true" for selection.
     */
    private List<HashMap<String, String>> lists_gridview = new ArrayList<>();//列表数据总集合
    /**
     * Holds copies of the selected rows, not references. Deletion removes rows by HashMap
     * equality, so a copy matches a row only when every key, including istrue and check, has the
     * same value.
     */
    private List<HashMap<String, String>> lists = new ArrayList<>();//列表数据删除集合


    /**
     * Type of the tab on screen, sent with refresh and load-more requests. The Mayuse and Failure
     * buttons switch it between "2" and "3".
     */
    private String type = "2";

    /**
     * 管理
     */
    @BindView(R.id.Invalid_history)
    public TextView Invalid_history;
    /**
     * Set to this in onCreate and passed to the adapter and to each RemoteApi call.
     */
    private Context context;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;//刷新
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;//加载更多
    /**
     * Parsed in onCreate from the "info" JSON in the "config" preferences; its uid and LoginId go
     * with every request.
     */
    private User user;
    @BindView(R.id.linearlayout)
    public AutoLinearLayout linearlayout;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    /**
     * 单击全选
     */
    @BindView(R.id.mycollection_checkbox)
    public CheckBox mycollection_checkbox;
    /**
     * 删除
     */
    @BindView(R.id.delete)
    public Button delete;
    /**
     * Ids of the selected rows, joined with commas for the delete request. num compares its size
     * with the row count to drive the select-all box.
     */
    private List<String> list = new ArrayList<String>();//删除集合
    /**
     * Row positions stored as strings; only the select-all branch fills it, and the delete handler
     * clears it.
     */
    private List<String> list_int = new ArrayList<String>();//删除集合坐标
    /**
     * One-based page number. Refresh and tab switches reset it to 1 and load-more increments it; a
     * page 1 response clears the old rows first.
     */
    private int page = 1;


    /**
     * 对结果进行处理
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            JSONObject result;
            switch (msg.what) {
                // Appends the parsed items as unselected rows outside edit mode, and ends the
                // refresh and load-more indicators only when the page holds fewer than 10 items.
                case 1:
                    try {
                        result = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray2 = new JSONArray(
                                result.getString("data"));
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", jsonArray2.getJSONObject(i)
                                    .getString("id"));
                            map.put("moneySubLine", jsonArray2.getJSONObject(i)
                                    .getString("moneySubLine"));
                            map.put("moneySubValue", jsonArray2.getJSONObject(i)
                                    .getString("moneySubValue"));
                            map.put("startTime", jsonArray2.getJSONObject(i)
                                    .getString("startTime"));
                            map.put("endTime", jsonArray2.getJSONObject(i)
                                    .getString("endTime"));
                            map.put("type", jsonArray2.getJSONObject(i)
                                    .getString("type"));
                            map.put("istrue", "0");
                            map.put("check", "false");
                            lists_gridview.add(map);
                        }
                        if (adapter == null) {
                            adapter = new RedcardlistviewAdapter(context,
                                    lists_gridview);
                            list_redcard.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (jsonArray2.length() < 10) {
                            mPtrFrameLayout.refreshComplete();
                            loadMoreListViewContainer.loadMoreFinish(false,
                                    false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // remove(Object) drops the first row equal to each stored copy, so rows whose
                    // flags changed after they were copied stay in the list.
                    for (int i = 0; i < lists.size(); i++) {
                        lists_gridview.remove(lists.get(i));
                    }
                    // All three selection lists are cleared together, so later selections start
                    // empty.
                    lists.clear();
                    list.clear();
                    list_int.clear();
                    // The adapter is never null here, because onCreate creates it before any
                    // delete can be confirmed.
                    adapter.notifyDataSetChanged();
                    break;
            }


            return true;
        }
    });

    /**
     * 把集合转换成字符串
     */
    public String listToString(List<String> list) {
        // Joins with commas and no spaces: ["5","9"] gives "5,9", one element gives that element
        // alone, and an empty list gives an empty string.
        if (list == null) {
            return null;
        } else {
            StringBuilder result = new StringBuilder();
            // flag is false only before the first element, so a comma goes before every element
            // except the first.
            boolean flag = false;
            for (String string : list) {
                if (flag) {
                    result.append(",");
                } else {
                    flag = true;
                }
                result.append(string);
            }
            return result.toString();
        }
    }

    /**
     * 全部选中时勾选全选框
     */
    public void num(List<String> list) {
        // Sizes are compared, not contents. Zero rows with no selection counts as equal, so the
        // box is checked.
        if (list.size() == lists_gridview.size()) {
            mycollection_checkbox.setChecked(true);

        } else {
            mycollection_checkbox.setChecked(false);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redcard_voucher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before the adapter and the requests below use it.
        context = this;
        user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        text_title.setText("红包卡券失效历史");
        Invalid_history.setText("管理");
        linearlayout.setVisibility(View.VISIBLE);
        // Built over the same lists_gridview instance, so the adapter == null branches in the
        // response code do not run after this point.
        adapter = new RedcardlistviewAdapter(context, lists_gridview);
        list_redcard.setAdapter(adapter);
        mycollection_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection lists are rebuilt from scratch on every select-all click. lists is
                // not cleared here, so selecting all appends further copies to it.
                list.clear();
                list_int.clear();
            /*获取控件的状态*/
                boolean b = mycollection_checkbox.isChecked();
                /*判断全选是否选中*/
                if (!b) {
                    /*取消全选*/
                    mycollection_checkbox.setChecked(false);
                    // Unchecking marks every row unselected; list is already empty after the clear
                    // above.
                    for (int i = 0; i < lists_gridview.size(); i++) {
                        lists_gridview.get(i).put("check", "false");
                        list.remove(lists_gridview.get(i).get("id"));
                    }
                } else {
                    mycollection_checkbox.setChecked(true);
                    // Checking marks every row selected and records its id, its position and a
                    // copy taken after check was set to "true", so each copy equals its row.
                    for (int i = 0; i < lists_gridview.size(); i++) {
                        lists_gridview.get(i).put("check", "true");
                        list.add(lists_gridview.get(i).get("id"));
                        list_int.add(i + "");
                        lists.add(new HashMap<>(lists_gridview.get(i)));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        mPtrFrameLayout.setLoadingMinTime(-1);
        // Stores the last-refresh time under this class's name, keeping it apart from other
        // screens that use the same pull-to-refresh view.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the ListView is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, list_redcard, header);
            }

            //开始刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Passes hasMore true, so load-more works again after an earlier short page ended
                // it.
                loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);
                setList_redcard(type);
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        //加载更多
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Requests the next page of the current type; because page is no longer 1, the
                // response appends rows.
                page++;
                setList_redcard(type);
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);

        // Triggers onRefreshBegin shortly after creation, which loads page 1 of type "2".
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100);
            }
        }, 50);
        // Clicks act only in edit mode, recognised by the header text "完成".
        list_redcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                HashMap<String, String> map = new HashMap<>();
                /*编辑*/
                if (Invalid_history.getText().toString().equals("完成")) {
                    // Deselecting rebuilds the copy with check "true", the value it had when it
                    // was added, so lists.remove finds it by equality.
                    if (lists_gridview.get(position).get("check").equals("true")) {
                        lists_gridview.get(position).put("check", "false");
                        list.remove(lists_gridview.get(position).get("id"));
                        map.put("id", lists_gridview.get(position).get("id"));
                        map.put("moneySubLine", lists_gridview.get(position).get("moneySubLine"));
                        map.put("moneySubValue", lists_gridview.get(position).get("moneySubValue"));
                        map.put("startTime", lists_gridview.get(position).get("startTime"));
                        map.put("endTime", lists_gridview.get(position).get("endTime"));
                        map.put("type", lists_gridview.get(position).get("type"));
                        map.put("istrue", lists_gridview.get(position).get("istrue"));
                        map.put("check", "true");
                        lists.remove(map);
                        // num updates the select-all box after each single toggle.
                        num(list);
                    } else {
                        // check is set to "true" before the copy is made, so the stored copy
                        // equals the row as it now stands.
                        lists_gridview.get(position).put("check", "true");
                        list.add(lists_gridview.get(position).get("id"));
                        map.put("id", lists_gridview.get(position).get("id"));
                        map.put("moneySubLine", lists_gridview.get(position).get("moneySubLine"));
                        map.put("moneySubValue", lists_gridview.get(position).get("moneySubValue"));
                        map.put("startTime", lists_gridview.get(position).get("startTime"));
                        map.put("endTime", lists_gridview.get(position).get("endTime"));
                        map.put("type", lists_gridview.get(position).get("type"));
                        map.put("istrue", lists_gridview.get(position).get("istrue"));
                        map.put("check", lists_gridview.get(position).get("check"));
                        lists.add(map);
                        num(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * 点击事件
     */
    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.redcard_back, R.id.Failure, R.id.Mayuse, R.id.Invalid_history, R.id.delete})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.redcard_back:
                finish();
                break;
            // Restyles both tabs and turns refresh and auto load-more back on. Only a real change
            // of tab leaves edit mode, resets the page and fetches type "3". The new page 1
            // replaces the rows, so the istrue flags left from edit mode go away.
            case R.id.Failure:
                Failure.setBackgroundResource(R.drawable.drawable_code_1);
                Mayuse.setBackgroundResource(R.drawable.drawable_word_1);
                Mayuse.setTextColor(getResources().getColor(R.color.word9));
                Failure.setTextColor(getResources().getColor(R.color.ffdb));
                mPtrFrameLayout.setEnabled(true);
                loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), false);
                loadMoreListViewContainer.setAutoLoadMore(true);
                if (!type.equals("3")) {
                    Invalid_history.setText("管理");
                    mycollection_checkbox.setChecked(false);
                    rela.setVisibility(View.GONE);
                    list.clear();
                    page = 1;
                    // The request uses its argument, so assigning type afterwards does not affect
                    // it; later refreshes then use "3".
                    setList_redcard("3");
                    type = "3";
                }
                break;
            case R.id.Invalid_history:
                // Entering edit mode turns off pull refresh and auto load-more so the rows stay
                // fixed while the user selects them.
                if (Invalid_history.getText().toString().equals("管理")) {
                    mPtrFrameLayout.setEnabled(false);
                    loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);
                    loadMoreListViewContainer.setAutoLoadMore(false);
                    rela.setVisibility(View.VISIBLE);
                    Invalid_history.setText("完成");
                    // Each loaded row gets istrue "1". Rows appended later would start at "0", but
                    // loading is off in this mode.
                    for (int i = 0; i < lists_gridview.size(); i++) {
                        lists_gridview.get(i).put("istrue", "1");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    mPtrFrameLayout.setEnabled(true);
                    loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), false);
                    loadMoreListViewContainer.setAutoLoadMore(true);
                    rela.setVisibility(View.GONE);
                    Invalid_history.setText("管理");
                    for (int i = 0; i < lists_gridview.size(); i++) {
                        lists_gridview.get(i).put("istrue", "0");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.Mayuse:
                Mayuse.setBackgroundResource(R.drawable.drawable_code_1);
                Failure.setBackgroundResource(R.drawable.drawable_word_1);
                Mayuse.setTextColor(getResources().getColor(R.color.ffdb));
                Failure.setTextColor(getResources().getColor(R.color.word9));
                mPtrFrameLayout.setEnabled(true);
                loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), false);
                loadMoreListViewContainer.setAutoLoadMore(true);
                if (!type.equals("2")) {
                    Invalid_history.setText("管理");
                    mycollection_checkbox.setChecked(false);
                    rela.setVisibility(View.GONE);
                    list.clear();
                    page = 1;
                    setList_redcard("2");
                    type = "2";
                }
                break;
            // Asks for confirmation first. Confirm sends every selected id in one request and
            // closes the dialog straight away, without waiting for the reply.
            case R.id.delete:

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("Msg", "是否确认删除该优惠券？");
                map.put("Title", "删除！");
                map.put("true", "确定");
                final Dialog dialog = new Dialogs.ConfirmDialog(this, R.style.Tips, map);
                ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        String s = listToString(list);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("id", s);
                        map.put("uid", user.getUid());
                        map.put("LoginId", user.getLoginId());
                        new RemoteApi().deleteActiveVolume(map, new ResultCallback() {
                            @Override
                            public void success(Object data) {
                                // Removal runs through the handler on the activity's thread. A
                                // failure only shows a toast with error.result, and the selection
                                // stays.
                                handler.sendMessage(handler.obtainMessage(2,
                                        data));
                            }

                            @Override
                            public void fail(ApiError error) {
                                ToastUtils.show(Invalid_historyActivity.this, error.result);
                            }
                        }, context);
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }


                });
                dialog.show();


                break;
        }
    }


    /**
     * 数据初始化
     */
    public void setList_redcard(final String type) {
        // The type comes from the argument, while page is read from the field, so callers set page
        // before calling.
        Map<String, Object> map = new HashMap<String, Object>();
        Log.e("type", "" + type);
        map.put("type", type);
        map.put("page", page);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        new RemoteApi().listActiveVolume(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                JSONObject result;
                try {
                    result = new JSONObject(data.toString());
                    // Only status "1" is a success; any other status shows the server's msg
                    // instead of rows.
                    if (result.getString("status").equals("1")) {
                        errorContainer.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            lists_gridview.clear();
                        }
                        JSONArray jsonArray2 = new JSONArray(
                                result.getString("data"));
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", jsonArray2.getJSONObject(i)
                                    .getString("id"));
                            map.put("moneySubLine", jsonArray2.getJSONObject(i)
                                    .getString("moneySubLine"));
                            map.put("moneySubValue", jsonArray2.getJSONObject(i)
                                    .getString("moneySubValue"));
                            map.put("startTime", jsonArray2.getJSONObject(i)
                                    .getString("startTime"));
                            map.put("endTime", jsonArray2.getJSONObject(i)
                                    .getString("endTime"));
                            map.put("type", jsonArray2.getJSONObject(i)
                                    .getString("type"));
                            // New rows start outside edit mode and unselected, whatever mode the
                            // screen is in.
                            map.put("istrue", "0");
                            map.put("check", "false");
                            lists_gridview.add(map);
                        }
                        if (adapter == null) {
                            adapter = new RedcardlistviewAdapter(context,
                                    lists_gridview);
                            list_redcard.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        mPtrFrameLayout.refreshComplete();
                        // A page with fewer than 10 items ends load-more. For example, 7 items
                        // call loadMoreFinish(false, false), while exactly 10 keep load-more on,
                        // and the next page may come back empty.
                        if (jsonArray2.length() < 10) {
                            loadMoreListViewContainer.loadMoreFinish(false,
                                    false);
                        } else {
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        // Checked after merging, so an empty later page still shows the rows
                        // already loaded. Only an empty list as a whole shows the no-data message.
                        if (lists_gridview.size() == 0) {
                            mPtrFrameLayout.setVisibility(View.GONE);
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        } else {
                            mPtrFrameLayout.setVisibility(View.VISIBLE);
                            errorContainer.setVisibility(View.GONE);
                        }
                    } else {
                        errorContainer.setVisibility(View.VISIBLE);
                        mPtrFrameLayout.setVisibility(View.GONE);
                        showErrorLayout(errorContainer, null, -100, result.getString("msg"));
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(ApiError error) {
                // The error layout gets a retry listener that repeats this request with the same
                // type and the current page, and receives the error code.
                errorContainer.setVisibility(View.VISIBLE);
                mPtrFrameLayout.setVisibility(View.GONE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setList_redcard(type);
                    }
                }, error.code, "");
                mPtrFrameLayout.refreshComplete();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, context);

    }



    /**
     * Adds the id without checking for duplicates, then redraws.
     */
    public void checkbox_ture(String id) {
        list.add(id);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first matching id, then redraws.
     */
    public void checkbox_false(String id) {
        list.remove(id);
        adapter.notifyDataSetChanged();
    }

}
