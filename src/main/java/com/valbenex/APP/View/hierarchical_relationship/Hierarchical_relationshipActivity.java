/*
 * Shows a list of people returned by getUserLink, with a total count, and offers a search screen.
 * initView attaches the adapter to the shared list, scrolls to the top and calls getData once.
 * getData reads the signed-in user from the "config" preferences, sends uid and LoginId to
 * RemoteApi, and in the callback appends parsed GradeBean items or shows an empty or error layout.
 * The error layout's retry click calls getData again.
 */
package com.valbenex.APP.View.hierarchical_relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.adapter.HierarchicallistviewAdapter;
import com.valbenex.APP.Model.bean.GradeBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Hierarchical_relationshipActivity extends BaseActivity {
    @BindView(R.id.hierarchical_listview)
    public ListView hierarchical_listview;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.search)
    public TextView search;
    @BindView(R.id.hierarchical_back)
    public ImageView hierarchical_back;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;//错误图层
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Holds the activity itself, set in initView; the click handler uses it to build the search
     * intent.
     */
    private Context context;
    private HierarchicallistviewAdapter adapter;
    /**
     * Backing list of the adapter; getData only appends to it.
     */
    private List<GradeBean> list = new ArrayList<>();
    private static final String TAG = "Hierarchical_relationshipActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        context = this;
        scrollview.fullScroll(ScrollView.FOCUS_UP);//让ScrollView一进来就显示在顶部
        hierarchical_listview.setFocusable(false);//防止列表自动获取焦点
        adapter = new HierarchicallistviewAdapter(context, list);
        hierarchical_listview.setAdapter(adapter);
        getData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Both bound views share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.search, R.id.hierarchical_back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.hierarchical_back:
                finish();
                break;
            case R.id.search:
                Intent intent = new Intent();
                // Opens the search screen without extras.
                intent.setClass(context, Hierarchical_searchActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hierarchical_relationship;
    }

    //获取数据
    private void getData() {
        // Requires that the "info" key holds a User in JSON; u is used below without a null check.
        SharedPreferencesUtil sf = new SharedPreferencesUtil(this, "config");
        String info = sf.getString("info");
        Gson gson = new Gson();
        User u = gson.fromJson(info, User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", u.getUid());
        map.put("LoginId", u.getLoginId());
        RemoteApi api = new RemoteApi();
        api.getUserLink(this, map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject object = new JSONObject(data.toString());
                    // Logs the whole response before its status is checked.
                    Logger.e(TAG, "等级列表" + object.toString());
                    // Any status other than 1 leaves the screen unchanged, and parse errors are
                    // only printed.
                    if (object.optInt("status") == 1) {
                        errorContainer.setVisibility(View.GONE);//隐藏错误图层
                        JSONArray jsonArray = object.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<GradeBean> gradeBeen = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                GradeBean cc = new Gson().fromJson(jsonObject.toString(), GradeBean.class);
                                gradeBeen.add(cc);
                            }
                            // The list is not cleared first, so every successful call adds to it;
                            // the count shows the full list size, e.g. 12 items gives 共12人.
                            list.addAll(gradeBeen);
                            tv_num.setText("共" + list.size() + "人");
                            adapter.notifyDataSetChanged();
                        } else {
                            // With no data the search entry is hidden and the empty layout, which
                            // has no retry, covers the list.
                            search.setVisibility(View.GONE);
                            errorContainer.setBackgroundColor(getResources().getColor(R.color.background));
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // A request failure shows the error layout with the error's code; its click
                // listener runs getData again.
                errorContainer.setVisibility(View.VISIBLE);
                errorContainer.setBackgroundColor(getResources().getColor(R.color.background));
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                }, error.code, "");
            }
        });

    }
}
